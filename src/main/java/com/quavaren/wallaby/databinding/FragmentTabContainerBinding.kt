/*
 * Binds the tab container layout to typed fields. inflate builds the view tree and passes its root
 * to bind. bind looks up the two guidelines, the nav background and the five button roots, and
 * wraps each button root in its own ItemTabButtonBinding. Every lookup uses requireViewById, so a
 * layout that lacks any of these ids fails as soon as it is bound.
 */
package com.quavaren.wallaby.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.quavaren.wallaby.R

/**
 * View binding for layout fragment_tab_container, in the shape of a generated binding.
 */
class FragmentTabContainerBinding private constructor(
    val root: ConstraintLayout,
    val tabContainerGuidelineTop: Guideline,
    val tabContainerGuidelineBottom: Guideline,
    val tabContainerNavBackground: View,
    val tabContainerButton1: ItemTabButtonBinding,
    val tabContainerButton2: ItemTabButtonBinding,
    val tabContainerButton3: ItemTabButtonBinding,
    val tabContainerButton4: ItemTabButtonBinding,
    val tabContainerButton5: ItemTabButtonBinding
) {

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTabContainerBinding {
            // Inflated unattached so that attachToParent is handled by the explicit addView below.
            val root = inflater.inflate(R.layout.fragment_tab_container, parent, false)
            if (attachToParent) {
                // With a null parent nothing is attached, even when attachToParent is true.
                parent?.addView(root)
            }
            return bind(root)
        }

        /**
         * The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
         */
        @JvmStatic
        fun bind(rootView: View) = FragmentTabContainerBinding(
                rootView as ConstraintLayout,
                rootView.requireViewById(R.id.tabContainerGuidelineTop),
                rootView.requireViewById(R.id.tabContainerGuidelineBottom),
                rootView.requireViewById(R.id.tabContainerNavBackground),
                rootView.button(R.id.tabContainerButton1),
                rootView.button(R.id.tabContainerButton2),
                rootView.button(R.id.tabContainerButton3),
                rootView.button(R.id.tabContainerButton4),
                rootView.button(R.id.tabContainerButton5)
        )

        /**
         * Each button id names the root of an item_tab_button layout, so the nested binding finds
         * that button's image and text inside it.
         */
        private fun View.button(id: Int) = ItemTabButtonBinding.bind(requireViewById(id))
    }
}
