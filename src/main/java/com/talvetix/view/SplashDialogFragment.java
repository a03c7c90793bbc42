/*
 * A full-screen, non-cancelable splash dialog whose look comes from its arguments bundle. onCreate
 * sets a frameless fullscreen style. onCreateView chooses between two layouts by whether
 * "loadingColor" is present, swallows all touches and applies the background color. It then sets
 * the image either from a resource id or from the hosting activity through the nested provider
 * interface. onStart applies the window animation style. The arguments are read without a null
 * check, so they must be set before the dialog is shown.
 */
package com.talvetix.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talvetix.dialoglibrary.R;

public class SplashDialogFragment extends DialogFragment
{
	@Override
	@TargetApi( Build.VERSION_CODES.HONEYCOMB_MR2 )
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setStyle( DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen );
		// Back presses and outside taps cannot dismiss the splash, so it has to be dismissed from
		// code.
		setCancelable( false );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		Bundle arguments = getArguments();
		View answer;

		// The presence of this key picks the loading layout, whose text view then takes the given
		// color.
		if ( arguments.containsKey( "loadingColor" ) )
		{
			answer = inflater.inflate( R.layout.dialog_splash_loading, container, false );
			TextView loadingTV = answer.findViewById( R.id.dialogSplashLoading );
			loadingTV.setTextColor( arguments.getInt( "loadingColor" ) );
		}
		else
		{
			answer = inflater.inflate( R.layout.dialog_splash, container, false );
		}

		// consume touch events
		answer.setOnTouchListener( new View.OnTouchListener()
		{
			@Override
			public boolean onTouch( View v, MotionEvent event )
			{
				// Returning true marks every touch as handled, so none reaches the views
				// underneath.
				return true;
			}
		} );

		// Bundle.getInt returns 0 when "backgroundColor" is absent, and 0 as a color int is fully
		// transparent.
		answer.setBackgroundColor( arguments.getInt( "backgroundColor" ) );

		if ( arguments.containsKey( "imageResource" ) )
		{
			ImageView splashImage = answer.findViewById( R.id.splashImage );
			splashImage.setImageResource( arguments.getInt( "imageResource" ) );
		}
		else
		{
			try
			{
				ImageView splashImage = answer.findViewById( R.id.splashImage );
				// Without "imageResource", the host activity must implement the provider; a failed
				// cast is rethrown with a message that names the activity.
				SplashDialogFragmentDrawableProvider provider = (SplashDialogFragmentDrawableProvider)getActivity();
				splashImage.setImageDrawable(provider.getSplashDialogFragmentDrawable());
			}
			catch ( ClassCastException e )
			{
				throw new ClassCastException( getActivity().toString() + " must implement SplashDialogFragmentDrawableProvider." );
			}

		}

		return answer;
	}

	@Override
	public void onStart()
	{
		super.onStart();

		Dialog dialog = getDialog();
		// getDialog may return null when the fragment is not shown as a dialog, and the window may
		// also be absent; both are checked before use.
		if ( dialog != null && dialog.getWindow() != null )
		{
		    dialog.getWindow().setWindowAnimations( R.style.SplashDialogAnimationStyle );
		}

	}

	/**
	 * Implemented by host activities to supply the splash drawable when no "imageResource"
	 * argument is given.
	 */
	public interface SplashDialogFragmentDrawableProvider
	{
		public Drawable getSplashDialogFragmentDrawable();
	}



}
