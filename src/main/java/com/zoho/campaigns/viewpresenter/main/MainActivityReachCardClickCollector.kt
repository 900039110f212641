/*
 * Collects lists of string-int pairs and, for each emission, adds a CampaignReachFragment dialog
 * built from the whole list under a fixed tag.
 */
package com.zoho.campaigns.viewpresenter.main

import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignReachFragment
import kotlinx.coroutines.flow.FlowCollector

class MainActivityReachCardClickCollector(private val activity: MainActivity) :
    FlowCollector<ArrayList<Pair<String, Int>>> {
    override suspend fun emit(value: ArrayList<Pair<String, Int>>) {
        activity.addDialogFragment(
            CampaignReachFragment.newInstance(
                value
            ),
            "CAMPAIGN_REACH_FRAGMENT"
        )
    }
}
