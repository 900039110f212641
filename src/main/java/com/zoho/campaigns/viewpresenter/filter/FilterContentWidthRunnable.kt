/*
 * Caps the width of a filter view on wide screens. It reads measuredWidth, which is 0 until the
 * view has been measured, so running it earlier changes nothing. When the view is wider than
 * tabletMaxWidth, it narrows the view to that width and moves both divider guidelines in by a
 * fixed padding.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.view.View
import com.zoho.campaigns.R

internal class FilterContentWidthRunnable(
        private val view : View,
        private val fragment : FilterFragment)
    : Runnable {

    override fun run() {
        val maxContentWidth = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.tabletMaxWidth)
        val contentWidth = view.measuredWidth
        // Content at or below the limit is left as it is. The apply-button container is given the
        // same width so it lines up with the narrowed content.
        if (contentWidth > maxContentWidth) {
            val paddingPixels = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.filterContentHorizontalPadding).toFloat()
            fragment.binding.dividerStartGuideLine.setGuidelineBegin(paddingPixels.toInt())
            fragment.binding.dividerEndGuideLine.setGuidelineEnd(paddingPixels.toInt())
            val params = view.layoutParams
            params.width = maxContentWidth
            view.layoutParams = params

            val applyButtonContainer = fragment.binding.applyButtonFrameLayout
            val applyButtonParams = applyButtonContainer.layoutParams
            applyButtonParams.width = maxContentWidth
            applyButtonContainer.layoutParams = applyButtonParams
        }
    }
}
