/*
 * Collects pairs of a string and an int array from a flow and, for each emission, adds a
 * campaign-summary contact-list dialog fragment to the activity, built from the string and the
 * spread array.
 */
package com.zoho.campaigns.viewpresenter.main

import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist.CampaignSummaryContactListContainerFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same dialog and tag as MainActivityOpenClickUnOpenedCardCollector, so emissions from either flow open this dialog type.
 */
class MainActivityDeliveredBouncedUnsentClickCollector(private val activity: MainActivity) :
    FlowCollector<Pair<String, IntArray>> {
    /**
     * The array is spread into newInstance's varargs, so an array of three ints passes three
     * arguments and an empty array passes none beyond the string.
     */
    override suspend fun emit(value: Pair<String, IntArray>) {
        activity.addDialogFragment(
            CampaignSummaryContactListContainerFragment.newInstance(
                value.first, *value.second
            ),
            CampaignSummaryContactListContainerFragment::class.java.name,
        )
    }

}
