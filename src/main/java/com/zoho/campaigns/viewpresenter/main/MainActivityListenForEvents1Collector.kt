package com.zoho.campaigns.viewpresenter.main

import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist.CampaignSummaryContactListContainerFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens the campaign summary contact list dialog for each emitted pair; the IntArray is spread
 * into the vararg of newInstance.
 */
class MainActivityListenForEvents1Collector(private val activity: MainActivity) :
    FlowCollector<Pair<String, IntArray>> {
    override suspend fun emit(value: Pair<String, IntArray>) {
        // Tagged with the fragment class name, the same tag the fourth collector uses.
        activity.addDialogFragment(
            CampaignSummaryContactListContainerFragment.newInstance(
                value.first, *value.second
            ) as BaseDialogFragment,
            CampaignSummaryContactListContainerFragment::class.java.name,
        )
    }
}
