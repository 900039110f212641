/*
 * Runs before the recent campaigns list draws. It picks a card width and gives the campaign list
 * to the fragment's adapter, along with whether the data came from somewhere other than the
 * network. The state must be DashboardViewModel.CampaignData, or the cast throws.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.From
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.viewpresenter.ViewState

class DashboardFragmentViewStatePreDrawRunnable(
    private val targetView: View,
    private val fragment: DashboardFragment,
    private val state: ViewState
): Runnable {

    override fun run() {
        val targetWidth = targetView.measuredWidth
        var width: Int = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.campaignLargeCardMaxWidth)
        val tablet = fragment.isTablet()
        if (!tablet)
            // On phones with two or more campaigns, the width is the measured width minus dp32: a
            // measured 1080 with dp32 at 84 px gives 996. One or no campaign gives MATCH_PARENT.
            // Tablets keep campaignLargeCardMaxWidth.
            width = if ((state as DashboardViewModel.CampaignData).campaignList.size > 1) targetWidth - fragment.requireContext().resources.getDimensionPixelSize(
                R.dimen.dp32) else RecyclerView.LayoutParams.MATCH_PARENT
        (state as DashboardViewModel.CampaignData).let { fragment.adapter.updateList(it.campaignList, it.from != From.NETWORK, width) }
    }
}
