/*
 * Wraps the root of one tab button together with its image and label views, which bind finds by id
 * under that root; bind throws if either id is absent.
 */
package com.quavaren.wallaby.databinding

import android.view.View
import android.widget.TextView
import com.android.volley.toolbox.NetworkImageView
import com.quavaren.wallaby.R

/**
 * View binding for layout item_tab_button, in the shape of a generated binding.
 */
class ItemTabButtonBinding private constructor(
    val root: View,
    val imageItemTabButton: NetworkImageView,
    val textItemTabButton: TextView
) {

    companion object {

        @JvmStatic
        fun bind(rootView: View) = ItemTabButtonBinding(
                rootView,
                rootView.requireViewById(R.id.imageItemTabButton),
                rootView.requireViewById(R.id.textItemTabButton)
        )
    }
}
