/*
 * The cap only works after the view has been measured, because measuredWidth is 0 before that and
 * the check then does nothing.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments

import android.view.View
import android.view.ViewGroup
import com.zoho.campaigns.R

// Caps the measured view width at the detail view's maximum width.
class DetailViewWidthRunnable(private val view : View, private val fragment: CampaignAdvancedDetailFragment) : Runnable {
    override fun run() {
        val viewWidth = view.measuredWidth
        val maxWidth = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.detailViewMaxWidth)
        // Views at or under the limit keep their width. For example, with a 720px limit a view
        // measured at 900px is set to 720px.
        if(viewWidth > maxWidth) {
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = maxWidth
            // Reassigning layoutParams makes the view lay out again with the capped width.
            view.layoutParams = layoutParams
        }
    }
}
