package com.zoho.campaigns.viewpresenter.main

import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignReachFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens the campaign reach dialog from the emitted list of String and Int pairs.
 */
class MainActivityListenForEvents2Collector(private val activity: MainActivity) :
    FlowCollector<ArrayList<Pair<String, Int>>> {
    override suspend fun emit(value: ArrayList<Pair<String, Int>>) {
        activity.addDialogFragment(
            CampaignReachFragment.newInstance(
                value
            ) as BaseDialogFragment,
            "CAMPAIGN_REACH_FRAGMENT"
        )
    }
}
