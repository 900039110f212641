/*
 * Fills a horizontal scroll view with five RecentCampaignView items when the adapter is
 * constructed. Each item has the given width and wraps its height. The views go into the scroll
 * view's first child, and only if that child is a LinearLayout; otherwise nothing is added.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.widget.FrameLayout
import android.widget.LinearLayout

import com.zoho.campaigns.components.CustomHorizontalScrollView
import com.zoho.campaigns.components.CustomHorizontalScrollViewAdapter

class RecentCampaignScrollViewAdapter(val width: Int, val scrollView: CustomHorizontalScrollView) : CustomHorizontalScrollViewAdapter() {

    init {
        addViews()
    }

    private fun addViews() {
        for (i in 0..4) {
            val view = RecentCampaignView(scrollView.context)
            view.layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
            (scrollView.getChildAt(0) as? LinearLayout)?.addView(view)
        }
    }
}
