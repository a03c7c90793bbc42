/*
 * Tests ListWithProgressFragment through a bare subclass built on a test layout and added with
 * commitNow, so its view exists at once. The test checks that setListShown swaps the visibility of
 * the progress and list containers, animating only when the state changes. It also checks that
 * setListShownNoAnimation swaps them without any animation, and that setEmptyText writes to the
 * android.R.id.empty view only when the layout has one.
 */
package com.talvetix.app

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavaren.wallaby.R.layout
import com.talvetix.utilslibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListWithProgressFragmentTest {

    /**
     * Adds nothing; it only passes the layout id to the fragment under test.
     */
    class TestListFragment(layoutResourceId: Int) : ListWithProgressFragment(layoutResourceId)

    private fun show(layoutResourceId: Int) = TestListFragment(layoutResourceId).also {
        Robolectric.setupActivity(FragmentActivity::class.java).supportFragmentManager.beginTransaction()
                .add(android.R.id.content, it).commitNow()
    }

    @Test
    fun swapsProgressAndList() {
        val fragment = show(layout.test_list_with_progress)
        val progress = fragment.requireView().requireViewById<View>(R.id.listProgressContainer)
        val list = fragment.requireView().requireViewById<View>(R.id.listContainer)
        val shown = { listOf(progress.visibility, list.visibility) }

        fragment.setListShown(false)
        // The hidden list stays INVISIBLE while the progress shows. When the list is shown, the
        // progress becomes GONE instead.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), shown())
        // The view that changed state carries the animation.
        assertNotNull(list.animation)
        // A repeated call returns early: no animation replays.
        list.clearAnimation()
        fragment.setListShown(false)
        assertNull(list.animation)

        fragment.setListShown(true)
        assertEquals(listOf(View.GONE, View.VISIBLE), shown())
        assertNotNull(progress.animation)

        progress.clearAnimation()
        // Starts from a cleared animation so the assertion below proves that this call starts
        // none.
        fragment.setListShownNoAnimation(false)
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), shown())
        assertNull(progress.animation)
        fragment.setListShownNoAnimation(true)
        assertEquals(listOf(View.GONE, View.VISIBLE), shown())
    }

    @Test
    fun setsTheEmptyTextWhereTheLayoutHasAnEmptyView() {
        val fragment = show(layout.test_list_with_progress)
        fragment.setEmptyText("None")
        assertEquals("None", fragment.requireView().requireViewById<TextView>(android.R.id.empty).text.toString())
        // Without an empty view the call does nothing.
        show(layout.test_list_without_empty).setEmptyText("None")
    }
}
