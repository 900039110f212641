/*
 * Collects subscribers from a flow and, for each emission, asks the activity's router delegate to
 * open that subscriber's detail fragment.
 */
package com.zoho.campaigns.viewpresenter.main

import com.zoho.campaigns.domain.contacts.model.Subscriber
import kotlinx.coroutines.flow.FlowCollector

class MainActivityContactClickCollector(private val activity: MainActivity) :
    FlowCollector<Subscriber> {

    override suspend fun emit(value: Subscriber) {
        activity.routerDelegate.openSubscriberListDetailFragment(
            value
        )
    }
}
