/*
 * A list fragment that inflates a layout supplied by its subclass and switches between a progress
 * container and a list container, optionally fading between them. The constructor fixes the layout
 * resource. onCreateView finds the two containers and the empty-text view in that layout. The
 * public show methods both go through one private toggle that remembers the current state. The
 * toggle uses the containers directly, so it relies on onCreateView having run first.
 */
package com.talvetix.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.talvetix.utilslibrary.R;

public abstract class ListWithProgressFragment extends ListFragment
{
	private final int _layoutResourceId;
	private View _progressContainer;
	private View _listContainer;
	private TextView _emptyText;
	/**
	 * Starts true, so the list counts as shown until the first setListShown(false); calling
	 * setListShown(true) first changes nothing.
	 */
	private boolean _listShown = true;	
	
	public ListWithProgressFragment(int layoutResourceId)
	{
		super();
		_layoutResourceId = layoutResourceId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(_layoutResourceId, container, false);
		_progressContainer = root.findViewById(R.id.listProgressContainer);
		_listContainer = root.findViewById(R.id.listContainer);
		// Found by the platform's empty id; if the layout has no such view this stays null, which
		// setEmptyText allows for.
		_emptyText = root.findViewById(android.R.id.empty);

		return root;
	}

	public void setEmptyText(CharSequence text)
	{
		if (_emptyText != null)
			_emptyText.setText(text);
	}

	public void setListShown(boolean shown)
	{
		setListShown(shown, true);
	}

	public void setListShownNoAnimation(boolean shown)
	{
		setListShown(shown, false);
	}

	private void setListShown(boolean shown, boolean animate)
	{
		// Repeated calls with the current state return here, so fades do not replay.
		if (_listShown == shown)
			return;
		
		_listShown = shown;
		
		if (shown)
		{
			if (animate)
			{
				_progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
				_listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
			}
			
			_progressContainer.setVisibility(View.GONE);
			_listContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			if (animate)
			{
				_progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
				_listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
			}
			
			_progressContainer.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the list container's space in the layout while the
			// progress container shows.
			_listContainer.setVisibility(View.INVISIBLE);
		}
	}


}
