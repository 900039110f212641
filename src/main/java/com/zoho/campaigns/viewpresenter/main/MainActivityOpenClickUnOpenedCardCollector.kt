/*
 * Collects pairs of a string and an int array from a flow and, for each emission, adds a
 * campaign-summary contact-list dialog fragment built from the string and the spread array.
 */
package com.zoho.campaigns.viewpresenter.main

import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist.CampaignSummaryContactListContainerFragment
import kotlinx.coroutines.flow.FlowCollector

class MainActivityOpenClickUnOpenedCardCollector(private val activity: MainActivity) :
    FlowCollector<Pair<String, IntArray>> {
    /**
     * Spreading passes each array element as its own vararg, so an array of two ints gives
     * newInstance two int arguments.
     */
    override suspend fun emit(value: Pair<String, IntArray>) {
        // Tagged with the fragment class name, the same tag MainActivityDeliveredBouncedUnsentClickCollector uses.
        activity.addDialogFragment(
            CampaignSummaryContactListContainerFragment.newInstance(
                value.first, *value.second
            ),
            CampaignSummaryContactListContainerFragment::class.java.name,
        )
    }
}
