/*
 * Hosts a bar of up to five tab buttons and swaps child feature fragments into a content area when
 * a button is tapped. newInstance packs a TabContainer config and the child features into the
 * arguments. onCreateView reads them back, places and styles the nav bar, and binds each visible
 * button to a sorted child through updateButton. onActivityCreated adds the initial child only
 * when the content container is empty. Button clicks go through showChildFeature, which replaces
 * the shown child. The host context must implement VolleyProvider, FeatureSupportInterface and
 * EventTrackerInterface.
 */
package com.quavaren.wallaby

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.android.volley.toolbox.ImageLoader
import com.quavaren.volley.VolleyProvider
import com.quavaren.wallaby.databinding.FragmentTabContainerBinding
import com.quavaren.wallaby.databinding.ItemTabButtonBinding
import com.quavaren.wallaby.ext.applyConstraintLayoutParams
import com.quavaren.wallaby.feature.Feature
import com.quavaren.wallaby.feature.FeatureSupportInterface
import com.quavaren.wallaby.feature.FeatureWithNav
import com.quavaren.wallaby.feature.TabContainer

class TabContainerFragment : Fragment(), FeatureWithNav {

    private lateinit var imageLoader: ImageLoader
    private lateinit var buttons: List<ItemTabButtonBinding>
    private lateinit var featureSupport: FeatureSupportInterface
    private lateinit var eventTracker: EventTrackerInterface
    /**
     * Stays null when initialChildIndex is past the end of the sorted features, and then
     * onActivityCreated adds no child.
     */
    private var initialChild: Feature? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each cast throws ClassCastException if the host context lacks that interface, so
        // attaching fails early rather than at first use.
        imageLoader = (context as VolleyProvider).imageLoader
        featureSupport = context as FeatureSupportInterface
        eventTracker = context as EventTrackerInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both arguments are required and use the same keys that newInstance writes; if either is
        // missing, this throws IllegalArgumentException.
        val tabContainer = arguments?.getParcelable<TabContainer>("com.quavaren.wallaby.FEATURE")
            ?: throw IllegalArgumentException("missing args")

        val contents = arguments?.getParcelableArrayList<Feature>("com.quavaren.wallaby.CONTENTS")
            ?: throw IllegalArgumentException("missing args")

        // This depends on Feature being Comparable. Button positions and initialChildIndex both
        // refer to this sorted order, not to the order given to newInstance.
        val tabFeatures = contents.sorted()

        val binding = FragmentTabContainerBinding.inflate(inflater, container, false)

        // There are exactly five buttons, and the loop below indexes them 0 to 4.
        buttons = listOf(
                binding.tabContainerButton1,
                binding.tabContainerButton2,
                binding.tabContainerButton3,
                binding.tabContainerButton4,
                binding.tabContainerButton5
        )

        // navHeight is in dp and is turned into pixels, with the fraction cut off; for example, 56
        // at density 2.625 gives 147.
        val navHeight = (tabContainer.navHeight * resources.displayMetrics.density).toInt()

        if (tabContainer.isNavAtTop) {
            // Move the content area below the nav bar
            binding.tabContainerGuidelineBottom.applyConstraintLayoutParams {
                // guideEnd is cleared to UNSET so guideBegin takes effect; while both are set, the
                // end offset wins.
                guideEnd = ConstraintLayout.LayoutParams.UNSET
                guideBegin = navHeight
            }
            binding.tabContainerGuidelineTop.applyConstraintLayoutParams {
                guideBegin = navHeight
            }

            buttons.forEach {
                it.root.applyConstraintLayoutParams(SWITCH_NAV_TO_TOP)
            }

            binding.tabContainerNavBackground.applyConstraintLayoutParams(SWITCH_NAV_TO_TOP)
        } else if (navHeight > 0) {
            binding.tabContainerGuidelineBottom.applyConstraintLayoutParams {
                guideEnd = navHeight
            }
        }

        binding.tabContainerNavBackground.setBackgroundColor(tabContainer.navBackgroundColor)

        // The first flag that is true decides, checked in the order arrow, outline, background.
        // The arrow points toward the content: down when the nav is on top and up when it is at
        // the bottom.
        val buttonBackground = if (tabContainer.isArrowStyle) {
            if (tabContainer.isNavAtTop) {
                R.drawable.background_tab_arrow_down
            } else {
                R.drawable.background_tab_arrow_up
            }
        } else if (tabContainer.isOutlineStyle) {
            R.drawable.background_tab_outline
        } else if (tabContainer.isBackgroundStyle) {
            R.drawable.background_tab_solid
        } else {
            R.drawable.background_tab_none
        }

        // One color is applied for all states, so any difference for the selected button has to
        // come from the background drawable itself.
        val color = ColorStateList.valueOf(tabContainer.navSelectionColor)
        buttons.forEach {
            it.root.run {
                setBackgroundResource(buttonBackground)
                setBackgroundTintList(color)
            }
        }

        // When images are off, every image view is hidden and updateButton also skips loading any
        // image URL.
        if (tabContainer.isImageShown) {
            val scaleType = if (tabContainer.isImageScaleFill) {
                ImageView.ScaleType.CENTER_CROP
            } else {
                ImageView.ScaleType.FIT_CENTER
            }
            buttons.forEach {
                it.imageItemTabButton.scaleType = scaleType
            }
        } else {
            buttons.forEach {
                it.imageItemTabButton.visibility = View.GONE
            }
        }

        if (tabContainer.isTextShown) {
            val textColor = tabContainer.colors.buttonText
            buttons.forEach {
                it.textItemTabButton.setTextColor(textColor)
            }
        } else {
            buttons.forEach {
                it.textItemTabButton.visibility = View.GONE
            }
        }

        // This guards the list lookup; an out-of-range index leaves no initial child.
        if (tabFeatures.size > tabContainer.initialChildIndex) {
            initialChild = tabFeatures[tabContainer.initialChildIndex]
        }

        // Button i shows tabFeatures[i + offset]. For example, with the first child hidden and
        // four features, buttons 0 to 2 show features 1 to 3, and buttons 3 and 4 are hidden.
        val offset = if (tabContainer.isFirstChildHidden) 1 else 0

        // The loop counts down from 4 to 0 and visits each button once. If initialChildIndex
        // points at the hidden first child, no button is marked selected.
        var i = 4
        do {
            if (tabFeatures.size > (i + offset)) {
                updateButton(tabContainer, i, tabFeatures[i + offset])
                if (tabContainer.initialChildIndex == i + offset) {
                    buttons[i].root.isSelected = true
                }
            } else {
                buttons[i].root.visibility = View.GONE
            }
        } while (--i >= 0)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Show initial child nav view if this isn't a restart
        val fragmentManager = childFragmentManager
        // After a restart, the child fragment manager has already restored the previous child, so
        // adding the initial one again would stack a second fragment in the container.
        if (fragmentManager.findFragmentById(R.id.tabContainerContent) == null) {
            initialChild?.let {
                val fragment = it.fragmentForContainer(requireContext(), featureSupport, false)
                val transaction = fragmentManager.beginTransaction()
                transaction.add(R.id.tabContainerContent, fragment)
                if (fragment is FeatureWithNav) {
                    transaction.setPrimaryNavigationFragment(fragment)
                }
                transaction.commit()
            }
        }
    }

    /**
     * Fills button number location with the feature's image and name, depending on which of them
     * the container shows, and wires its click to switch to that feature.
     */
    private fun updateButton(tabContainer: TabContainer, location: Int, feature: Feature) {
        if (tabContainer.isImageShown) {
            buttons[location].imageItemTabButton.setImageUrl(feature.image, imageLoader)
            buttons[location].imageItemTabButton.contentDescription = feature.name
        }

        if (tabContainer.isTextShown) {
            buttons[location].textItemTabButton.text = feature.name
        }

        // Tapping the button that is already selected does nothing. Otherwise, selection moves to
        // this button alone before the content is swapped.
        buttons[location].root.setOnClickListener {
            if (!it.isSelected) {
                buttons.forEachIndexed { index, item ->
                    item.root.isSelected = index == location
                }
                showChildFeature(feature)
            }
        }
    }

    private fun showChildFeature(feature: Feature) {
        // The transaction is only committed while the fragment is resumed; committing after the
        // state is saved would throw IllegalStateException.
        if (!isResumed) {
            return
        }

        val fragment = feature.fragmentForContainer(requireContext(), featureSupport, false)
        val transaction = childFragmentManager.beginTransaction()
        // replace removes whichever child is in the container, so only one tab's fragment exists
        // at a time.
        transaction.replace(R.id.tabContainerContent, fragment)
        if (fragment is FeatureWithNav) {
            transaction.setPrimaryNavigationFragment(fragment)
        }
        transaction.commit()
    }

    companion object {

        // Constrains the nav views to the top of the parent instead of the bottom
        private val SWITCH_NAV_TO_TOP: (ConstraintLayout.LayoutParams) -> Unit = {
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }

        /**
         * Builds the fragment with exactly the two arguments that onCreateView requires. The
         * contents are copied into an ArrayList because putParcelableArrayList accepts only that
         * type.
         */
        @JvmStatic
        fun newInstance(feature: TabContainer, contents: List<Feature>): TabContainerFragment {
            val featureFragment = TabContainerFragment()
            featureFragment.arguments = Bundle(2).apply {
                putParcelable("com.quavaren.wallaby.FEATURE", feature)
                putParcelableArrayList("com.quavaren.wallaby.CONTENTS", ArrayList(contents))
            }
            return featureFragment
        }
    }
}
