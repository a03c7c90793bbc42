/*
 * Drives TabContainerFragment under Robolectric in two ways: through MainActivity's bundled
 * feature tree, and through containers that show builds from inline JSON. The tests check labels,
 * selection, content fragments, nav bar layout and highlight backgrounds. The helpers find the
 * five buttons by id and read the content from the container's child fragment manager. show and
 * tap idle the main looper so that posted fragment work finishes before the assertions run.
 */
package com.quavaren.wallaby

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quavaren.wallaby.feature.Feature
import com.quavaren.wallaby.feature.TabContainer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class TabContainerFragmentTest {

    @Test
    fun launcherShowsTheTreeAsTabsAndSwitchesContent() {
        val fragment = launch().supportFragmentManager.findFragmentById(android.R.id.content)!!
        val nav = fragment.requireView().requireViewById<View>(R.id.tabContainerNavBackground)
        // The bundled tree gives four top-level tabs, so the fifth button is hidden and labels
        // reports null for it.
        assertEquals(listOf("Home", "News", "Events", "More", null), labels(fragment))
        assertEquals(listOf(true, false, false, false, false), buttons(fragment).map { it.isSelected })
        assertEquals("Home", contentText(fragment))
        assertEquals(Color.parseColor("#263238"), (nav.background as ColorDrawable).color)
        // By default the nav bar sits at the bottom, with its colour and 56 height taken from
        // res/raw/features.json.
        assertEquals(fragment.requireView().height, nav.bottom)
        assertEquals(56, nav.height)

        tap(fragment, 1)
        assertEquals(listOf(false, true, false, false, false), buttons(fragment).map { it.isSelected })
        assertEquals("News", contentText(fragment))
        val shown = content(fragment)
        // Tapping the tab that is already selected keeps the same content fragment instance.
        tap(fragment, 1)
        assertSame(shown, content(fragment))

        tap(fragment, 3)
        // The fourth tab is itself a container, so it appears as a nested TabContainerFragment
        // that becomes the primary navigation fragment.
        val nested = content(fragment) as TabContainerFragment
        assertSame(nested, fragment.childFragmentManager.primaryNavigationFragment)
        assertEquals(listOf("Settings", "About", null, null, null), labels(nested))
        assertEquals("Settings", contentText(nested))
    }

    @Test
    fun restartKeepsOneTabContainerAndItsContent() {
        // recreate rebuilds the activity from saved state. onCreate adds a container only when
        // that state is null, so exactly one container and one content fragment remain.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        idle()
        val fragments = activity.supportFragmentManager.fragments
        assertEquals(1, fragments.size)
        assertEquals(1, fragments[0].childFragmentManager.fragments.size)
        assertEquals("Home", contentText(fragments[0]))
    }

    @Test
    fun navAtTopShowsButtonsAtTheTopAndContentBelowThem() {
        val fragment = show(launch(), """"navAtTop": true, "navHeight": 72,""")
        val content = fragment.requireView().requireViewById<View>(R.id.tabContainerContent)
        assertEquals(listOf(0, 0, 0), buttons(fragment).take(3).map { it.top })
        assertTrue(buttons(fragment)[0].height > 0)
        // The content starts at the navHeight of 72, just below the buttons at top 0, and runs to
        // the bottom of the view.
        assertEquals(72, content.top)
        assertEquals(fragment.requireView().height, content.bottom)
    }

    @Test
    fun hiddenFirstChildGetsNoButtonButStaysTheInitialContent() {
        val fragment = show(launch(), """"firstChildHidden": true,""")
        // Ordered, the children are Tab0 (no order, so 0), Tab1 and Tab2. Hiding the first child
        // removes only Tab0's button, yet Tab0 is still shown and no button is selected.
        assertEquals(listOf("Tab1", "Tab2", null, null, null), labels(fragment))
        assertTrue(buttons(fragment).none { it.isSelected })
        assertEquals("Tab0", contentText(fragment))
    }

    @Test
    fun initialIndexOutOfRangeShowsNoContentUntilATap() {
        // Index 3 is past the three children, so nothing is selected and no content fragment is
        // added.
        val fragment = show(launch(), """"initialChildIndex": 3,""")
        assertTrue(buttons(fragment).none { it.isSelected })
        assertNull(content(fragment))
        tap(fragment, 2)
        assertEquals("Tab2", contentText(fragment))
    }

    @Test(expected = IllegalArgumentException::class)
    fun fragmentWithoutArgumentsFails() {
        // The test expects a container created without newInstance to throw
        // IllegalArgumentException on commit.
        launch().supportFragmentManager.beginTransaction().replace(android.R.id.content, TabContainerFragment()).commitNow()
    }

    @Test
    fun highlightStyleFollowsTheTree() {
        val activity = launch()
        // Maps each settings string to the background of the first button. The arrow points up
        // with the nav at the bottom and down with it at the top; with no style flag set, the none
        // drawable is used.
        mapOf(""""arrowStyle": true,""" to R.drawable.background_tab_arrow_up,
                """"arrowStyle": true, "navAtTop": true,""" to R.drawable.background_tab_arrow_down,
                """"outlineStyle": true,""" to R.drawable.background_tab_outline,
                """"backgroundStyle": true,""" to R.drawable.background_tab_solid,
                "" to R.drawable.background_tab_none).forEach { (settings, background) ->
            val button = buttons(show(activity, settings))[0]
            // View has no public getter for its background resource id, so the private field is
            // read by reflection; the settings string serves as the failure message.
            assertEquals(settings, background, ReflectionHelpers.getField<Int>(button, "mBackgroundResource"))
            // In every case the tint is the navSelectionColor #FF0000 set in show's JSON.
            assertEquals(Color.RED, button.backgroundTintList!!.defaultColor)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    // A tab container with text on (settings given later win) and three children listed out of order.
    private fun show(activity: FragmentActivity, settings: String): Fragment {
        val root = Feature.fromJson(JSONObject("""{"name": "Root", "navBackgroundColor": "#0000FF",
            "navSelectionColor": "#FF0000", "colors": {"buttonText": "#00FF00"}, "textShown": true, $settings
            "children": [{"name": "Tab2", "order": 2}, {"name": "Tab0"}, {"name": "Tab1", "order": 1}]}""")) as TabContainer
        val fragment = TabContainerFragment.newInstance(root, root.children)
        // replace swaps out any earlier container, so show can be called many times on one
        // activity.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    private fun buttons(fragment: Fragment) = listOf(R.id.tabContainerButton1, R.id.tabContainerButton2,
            R.id.tabContainerButton3, R.id.tabContainerButton4, R.id.tabContainerButton5)
            .map { fragment.requireView().requireViewById<View>(it) }

    // Each button's label, or null where the button is hidden.
    private fun labels(fragment: Fragment) = buttons(fragment).map {
        // Reads the label through the button's item_tab_button text id.
        if (it.visibility == View.VISIBLE) it.requireViewById<TextView>(R.id.textItemTabButton).text.toString() else null
    }

    private fun tap(fragment: Fragment, button: Int) {
        buttons(fragment)[button].performClick()
        idle()
    }

    /**
     * Null when no child is selected.
     */
    private fun content(fragment: Fragment) = fragment.childFragmentManager.findFragmentById(R.id.tabContainerContent)

    /**
     * Works only when the content view is a TextView, as with FeatureFragment; if there is no
     * content, the cast throws.
     */
    private fun contentText(fragment: Fragment) = (content(fragment)?.view as TextView).text.toString()
}
