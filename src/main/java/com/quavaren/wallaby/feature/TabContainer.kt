/*
 * Reads a tab container's nav bar settings from its JSON object once, at construction. It builds
 * its child features recursively through fromJson, so a nested container is parsed in the same
 * pass. fragmentForContainer hands the container and its children to TabContainerFragment.
 */
package com.quavaren.wallaby.feature

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.quavaren.wallaby.TabContainerFragment
import org.json.JSONObject

/**
 * A feature that shows its child features as tabs, with the settings of its nav bar.
 */
class TabContainer(json: JSONObject) : Feature(json) {

    class Colors(val buttonText: Int)

    /**
     * optInt and optBoolean give 0 and false when a key is absent, so these settings are optional.
     */
    val navHeight = json.optInt("navHeight")
    val isNavAtTop = json.optBoolean("navAtTop")
    /**
     * color needs the key to be present and parseable: a missing key throws JSONException, and a
     * malformed colour string throws from Color.parseColor.
     */
    val navBackgroundColor = color("navBackgroundColor")
    val isArrowStyle = json.optBoolean("arrowStyle")
    val isOutlineStyle = json.optBoolean("outlineStyle")
    val isBackgroundStyle = json.optBoolean("backgroundStyle")
    val navSelectionColor = color("navSelectionColor")
    val isImageShown = json.optBoolean("imageShown")
    val isImageScaleFill = json.optBoolean("imageScaleFill")
    val isTextShown = json.optBoolean("textShown")
    /**
     * The "colors" object and its "buttonText" entry are required in the same way.
     */
    val colors = Colors(Color.parseColor(json.getJSONObject("colors").getString("buttonText")))
    /**
     * No range check is done here. The tests show that index 3 with three children leaves the
     * container with no content.
     */
    val initialChildIndex = json.optInt("initialChildIndex")
    val isFirstChildHidden = json.optBoolean("firstChildHidden")
    /**
     * Children are kept in array order, each parsed as a TabContainer when it has its own
     * "children" key.
     */
    val children = json.getJSONArray("children").let { array -> List(array.length()) { fromJson(array.getJSONObject(it)) } }

    override fun fragmentForContainer(
        context: Context,
        featureSupport: FeatureSupportInterface,
        isRoot: Boolean
    ): Fragment = TabContainerFragment.newInstance(this, children)

    private fun color(key: String) = Color.parseColor(json.getString(key))
}
