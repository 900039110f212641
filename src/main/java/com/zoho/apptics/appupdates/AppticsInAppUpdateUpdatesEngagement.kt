/*
 * Holds one update-popup engagement event and serializes it to the JSON reported as an
 * APP_UPDATES_POPUP engagement. The edge and network fields are assigned after construction and
 * default to an empty string, -1 and 0.
 */
package com.zoho.apptics.appupdates

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal class AppticsInAppUpdateUpdatesEngagement(
    private val action: String,
    private val sessionStartTime: Long,
    private val triggeredTime: Long,
    private val updateId: String
): AppticsEngagement {

    var edge: String = ""
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0

    override fun asJSON(): JSONObject? {

        // A blank action yields null, and size() then reports 0 for the event.
        if(action.isBlank())
            return null

        return JSONObject().apply {
            put("action", action)
            put("sessionstarttime", sessionStartTime)
            put("triggeredtime", triggeredTime)
            put("updateid", updateId)
            put("edge", edge)
            put("networkstatus", networkStatus)
            put("networkbandwidth", networkBandwidth)
        }
    }

    override fun size(): Int {
        // The size is the length of the serialized JSON string, which is rebuilt on every call.
        return asJSON()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.APP_UPDATES_POPUP
    }
}
