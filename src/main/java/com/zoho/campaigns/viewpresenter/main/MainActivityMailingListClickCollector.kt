/*
 * Collects mailing-list taps and opens the subscriber list fragment for that list's key and name,
 * filtered to SUBSCRIBED.
 */
package com.zoho.campaigns.viewpresenter.main

import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import kotlinx.coroutines.flow.FlowCollector

class MainActivityMailingListClickCollector(private val activity: MainActivity) :
    FlowCollector<Pair<MailingList, Boolean>> {

    /**
     * Only the mailing list is used; the pair's Boolean is not read here.
     */
    override suspend fun emit(value: Pair<MailingList, Boolean>) {
        activity.routerDelegate.openSubscriberListFragment(
            value.first.key, SubscriberType.SUBSCRIBED, value.first.name
        )
    }
}
