/*
 * Builds an Event stamped with the current time, the session start, the current screen name, and
 * the network and edge status, then passes it to AppticsAnalytics and logs it.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import org.json.JSONObject

internal class EventTracker(
    private val screenTracker: ScreenTracker
) {

    fun registerEvent(
        eventName : String,
        groupName : String,
        customProperties : JSONObject? = null
    ){
        val event = Event(eventName,groupName).apply {
            this.customProperties = customProperties
            startTime = getCurrentTime()
            sessionStartTime = AppticsModule.sessionStartTime
            // Takes the screen ScreenTracker last entered, which is an empty string if no screen
            // has been entered yet.
            screen = screenTracker.currentScreen
            networkStatus = AppticsModule.networkStatus
            edge = AppticsModule.edgeStatus
        }

        AppticsAnalytics.addEngagementData(event)
        DebugLogger.debug("$event has been successfully registered.")
    }
}
