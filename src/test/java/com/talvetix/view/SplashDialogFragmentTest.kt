/*
 * Shows SplashDialogFragment with one chosen argument plus a black background colour, then checks
 * the dialog's view. The first test uses an image resource and checks the full-screen size,
 * background, image, absent loading label, window animation, consumed touches and a back press
 * that leaves the dialog open. The second uses an activity that implements
 * SplashDialogFragmentDrawableProvider: the activity's drawable becomes the image, and the loading
 * colour styles the label. The third checks the error message raised when the activity lacks that
 * interface.
 */
package com.talvetix.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvetix.dialoglibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashDialogFragmentTest {

    /**
     * Returns one fixed drawable, so the test can check it by identity.
     */
    class ProviderActivity : FragmentActivity(), SplashDialogFragment.SplashDialogFragmentDrawableProvider {
        val splash = ColorDrawable(Color.MAGENTA)
        override fun getSplashDialogFragmentDrawable() = splash
    }

    /**
     * Each call sets a single key (imageResource or loadingColor) and always adds backgroundColor
     * as black.
     */
    private fun show(activity: FragmentActivity, key: String, value: Int) = SplashDialogFragment().apply {
        arguments = Bundle().apply {
            putInt(key, value)
            putInt("backgroundColor", Color.BLACK)
        }
        showNow(activity.supportFragmentManager, "splash")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsAFullScreenSplashThatCannotBeCancelled() {
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        // A colour resource is passed as the image, so the image's drawable is a ColorDrawable.
        val fragment = show(activity, "imageResource", android.R.color.holo_blue_dark)
        val view = fragment.requireView()
        val image = view.requireViewById<ImageView>(R.id.splashImage)

        assertEquals(activity.resources.displayMetrics.heightPixels, view.height)
        assertEquals(activity.resources.displayMetrics.widthPixels, view.width)
        assertEquals(Color.BLACK, (view.background as ColorDrawable).color)
        assertEquals(activity.getColor(android.R.color.holo_blue_dark), (image.drawable as ColorDrawable).color)
        // Without loadingColor there is no loading label view.
        assertNull(view.findViewById(R.id.dialogSplashLoading))
        assertEquals(R.style.SplashDialogAnimationStyle, fragment.requireDialog().window!!.attributes.windowAnimations)
        // ACTION_DOWN returns true, so touches are consumed by the splash rather than passed
        // through.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)))
        // The dialog still shows after a back press, so it cannot be cancelled.
        fragment.requireDialog().onBackPressed()
        assertTrue(fragment.requireDialog().isShowing)
    }

    @Test
    fun takesTheActivitysDrawableAndShowsTheLoadingLabel() {
        val activity = Robolectric.setupActivity(ProviderActivity::class.java)
        // With no imageResource, the image comes from the activity's provider method.
        val view = show(activity, "loadingColor", Color.YELLOW).requireView()
        val loading = view.requireViewById<TextView>(R.id.dialogSplashLoading)

        assertSame(activity.splash, view.requireViewById<ImageView>(R.id.splashImage).drawable)
        assertEquals(Color.YELLOW, loading.currentTextColor)
        assertEquals(activity.getString(com.quavaren.wallaby.R.string.splash_loading), loading.text.toString())
    }

    @Test
    fun activityWithoutTheProviderIsNamed() {
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        // A plain activity passes the first test when imageResource is given, but with only
        // loadingColor, showing the dialog throws a ClassCastException whose message names the
        // activity.
        val e = assertThrows(ClassCastException::class.java) { show(activity, "loadingColor", Color.YELLOW) }
        assertEquals("$activity must implement SplashDialogFragmentDrawableProvider.", e.message)
    }
}
