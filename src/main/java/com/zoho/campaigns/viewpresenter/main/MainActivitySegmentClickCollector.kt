/*
 * Collects segment taps and opens that segment's contact list through the router delegate.
 */
package com.zoho.campaigns.viewpresenter.main

import com.zoho.campaigns.domain.mailinglist.model.Segment
import kotlinx.coroutines.flow.FlowCollector

class MainActivitySegmentClickCollector(private val activity: MainActivity) :
    FlowCollector<Pair<Segment, Boolean>> {

    /**
     * Only the segment is used; the pair's Boolean is not read.
     */
    override suspend fun emit(value: Pair<Segment, Boolean>) {
        activity.routerDelegate.openSegmentContactListFragment(
            value.first
        )
    }
}
