/*
 * Forwards every added analytics event to the in-app ratings tracker and logs it.
 */
package com.zoho.apptics.rateus

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsEventListener

class AppticsInAppRatingEventListener : AppticsEventListener {
    override fun onAddEvent(event: String, group: String) {
        // EventGroupInfo takes the group first, then the event name.
        AppticsInAppRatings.addEvent(EventGroupInfo(group, event))
        DebugLogger.debug("AppticsRatings- The $event has been added to the in-app rating listener.")
    }
}
