/*
 * Measures chips for the view model by adding them to the fragment's `dummyLayout` and reading
 * heights through the fragment's suspending `getHeight`. The first unselected chip measured sets
 * `chipHeight` and `maxThreshold` on the fragment, and `getMaxThreshold` later reads that
 * threshold. `removeLayout` clears the dummy layout.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.zoho.ma.util.ViewUtils

class ContactDetailViewModelCallbackImpl(private val fragment: ContactDetailV3Fragment) :
    ContactDetailV3Fragment.ContactDetailViewModelCallback {

    override suspend fun addChipAndGetHeight(chip: Chip, isSelected: Boolean): Int {
        fragment.binding.dummyLayout.addView(chip)
        val height = fragment.getHeight(fragment.binding.dummyLayout)
        // Selected chips return here, so they never set `chipHeight` or get a bottom margin.
        if (isSelected) return height
        // The returned value is discarded; `chip.height` is read directly below.
        fragment.getHeight(chip)
        if (fragment.chipHeight == 0) {
            fragment.chipHeight = chip.height
            // Room for three rows of chips plus spacing
            fragment.maxThreshold = fragment.chipHeight + fragment.chipHeight + fragment.chipHeight + ViewUtils.dpToPx(12)
        }
        // The margin is set after `height` was measured, so the value returned does not include
        // it.
        chip.layoutParams = (chip.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = ViewUtils.dpToPx(4)
        }

        return height
    }

    override suspend fun removeLayout() {
        fragment.binding.dummyLayout.removeAllViews()
    }

    override fun getMaxThreshold(): Int {
        return fragment.maxThreshold
    }

    override suspend fun createChip(
        name: String,
        isSelected: Boolean,
        tags: ArrayList<String>,
        position: Int,
        selectedTags: ArrayList<String>
    ): Chip {
        return fragment.createChip(fragment.requireContext(), name, isSelected, tags)
    }
}
