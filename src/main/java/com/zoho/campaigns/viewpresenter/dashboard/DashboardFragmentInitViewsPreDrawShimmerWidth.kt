/*
 * Runnable that sizes every child of the shimmer layout from targetView's measured width, so
 * targetView must be measured before it runs.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.view.View

import com.zoho.campaigns.R

class DashboardFragmentInitViewsPreDrawShimmerWidth(
    private val targetView: View,
    private val fragment: DashboardFragment
): Runnable {

    override fun run() {
        // Integer math gives 70 percent. A measured width of 1000 gives 700, and a cap of 600 then
        // lowers it to 600.
        var width = 70 * targetView.measuredWidth / 100
        val maxWidth = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.recentSentCampaignMaxWidth)
        if (width >= maxWidth) width = maxWidth
        for (position in 0 until fragment.binding.shimmerLinearLayout!!.childCount) {
            val childView = fragment.binding.shimmerLinearLayout!!.getChildAt(position)
            val childLayoutParams = childView.layoutParams
            childLayoutParams.width = width
            childView.layoutParams = childLayoutParams
        }
    }
}
