/*
 * Shows a plain feature as a large centred TextView holding the feature's name. newInstance stores
 * the feature as a Parcelable argument, and onCreateView reads it back.
 */
package com.quavaren.wallaby.feature

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The content of a plain feature: its name.
 */
class FeatureFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TextView(inflater.context).apply {
        gravity = Gravity.CENTER
        textSize = 24f
        // requireArguments throws if the fragment was built without newInstance. If the feature
        // entry is absent, the text is left empty.
        text = requireArguments().getParcelable<Feature>(ARG_FEATURE)?.name
    }

    companion object {

        private const val ARG_FEATURE = "com.quavaren.wallaby.FEATURE"

        @JvmStatic
        fun newInstance(feature: Feature) = FeatureFragment().apply {
            // When the bundle is parcelled, the feature travels as its JSON text and
            // Feature.CREATOR rebuilds it.
            arguments = Bundle(1).apply { putParcelable(ARG_FEATURE, feature) }
        }
    }
}
