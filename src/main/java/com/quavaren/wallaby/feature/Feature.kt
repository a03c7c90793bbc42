package com.quavaren.wallaby.feature

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import org.json.JSONObject

/**
 * A feature of the app, read from its object in the feature tree: a tab's name, its image URL and
 * its place in the tab order.
 */
open class Feature protected constructor(protected val json: JSONObject) : Parcelable, Comparable<Feature> {

    /**
     * name is required and getString throws JSONException without it; image falls back to an empty
     * string and order to 0.
     */
    val name: String = json.getString("name")
    val image: String = json.optString("image")
    val order = json.optInt("order")

    open fun fragmentForContainer(
        context: Context,
        featureSupport: FeatureSupportInterface,
        isRoot: Boolean
    ): Fragment = FeatureFragment.newInstance(this)

    /**
     * Compares by order alone, so features with equal order compare as 0.
     */
    override fun compareTo(other: Feature) = order.compareTo(other.order)

    // A feature travels as the text of its object.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(json.toString())

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Feature> {
            // Rebuilt through fromJson, so a tab container comes back as a TabContainer with its
            // children parsed again.
            override fun createFromParcel(source: Parcel) = fromJson(JSONObject(source.readString()!!))
            override fun newArray(size: Int) = arrayOfNulls<Feature>(size)
        }

        // An object with children is a tab container, any other a plain feature.
        fun fromJson(json: JSONObject): Feature = if (json.has("children")) TabContainer(json) else Feature(json)
    }
}
