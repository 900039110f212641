/*
 * Fulfils the tracking contract by passing each event to Apptics, with the event name placed
 * before the group.
 */
package com.zoho.ma.base

import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.ma.kmp.eventtracking.TrackingEngineContract

import java.util.HashMap

class TrackingEngineImpl : TrackingEngineContract{
    override fun addEvent(group: String, event: String, customMap: HashMap<String, Any>) {
        AppticsEvents.addEvent(event, group, customMap)
    }
}
