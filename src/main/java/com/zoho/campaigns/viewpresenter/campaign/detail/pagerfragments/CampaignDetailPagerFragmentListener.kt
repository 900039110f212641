package com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments

import com.zoho.campaigns.domain.common.model.UserAgentStats

/**
 * Click callbacks from the campaign detail pager fragments.
 */
interface CampaignDetailPagerFragmentListener {
    fun onViewMoreRecipientsClicked(campaignKey : String)
    fun onUserAgentClicked(userAgentStats : UserAgentStats,index: Int)
    /** Called once a pager page has laid out its content; hosts that wait for it override this. */
    fun onPagerContentLoaded() {}
}
