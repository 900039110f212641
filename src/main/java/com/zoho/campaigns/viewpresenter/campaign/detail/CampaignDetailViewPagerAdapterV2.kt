/*
 * Builds the detail pages as fragments for a ViewPager2, in the same order as the view-based
 * adapter: summary when there is a report, then the advanced view, then details. The
 * caller-supplied fragmentCount must match the flags, since createFragment picks page 1 by
 * comparing it with 3 and returns details for every other position.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments.CampaignAdvancedDetailFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments.CampaignDetailFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments.CampaignReportSummaryFragment

class CampaignDetailViewPagerAdapterV2(
    fragment: Fragment,
    val fragmentCount: Int,
    val hasReport: Boolean,
    val isAdvanced: Boolean
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return fragmentCount
    }

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> if (hasReport) CampaignReportSummaryFragment.newInstance() else if (isAdvanced) CampaignAdvancedDetailFragment.newInstance() else CampaignDetailFragment.newInstance()
        1 -> if (isAdvanced && fragmentCount == 3) CampaignAdvancedDetailFragment.newInstance() else CampaignDetailFragment.newInstance()
        else -> CampaignDetailFragment.newInstance()
    }

}
