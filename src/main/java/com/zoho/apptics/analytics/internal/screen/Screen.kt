/*
 * Describes one visit to a screen, holding its start and end times, session start, network,
 * service provider, orientation, and battery level on entry and exit. It serializes to JSON and
 * reports as a SCREEN engagement whose size is the length of the JSON text.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal data class Screen(
    val screenName : String
):AppticsEngagement {

    var startTime =0L
    var endTime =0L
    var sessionStartTime =0L
    var networkStatus =-1
    var networkBandwidth =0
    var serviceProvider = ""
    /**
     * The -1 defaults for orientation and battery stay in the JSON for any visit whose tracker has
     * not filled them from AppticsModule.
     */
    var orientation = -1
    var batteryIn = -1
    var batteryOut = -1
    var edge = ""

    override fun asJSON(): JSONObject {
        return JSONObject().apply {
            put("screen",screenName)
            put("networkstatus",networkStatus)
            put("networkbandwidth",networkBandwidth)
            put("serviceprovider",serviceProvider)
            put("orientation",orientation)
            put("batteryin",batteryIn)
            put("batteryout",batteryOut)
            put("edge",edge)
            put("starttime",startTime)
            put("endtime",endTime)
            put("sessionstarttime",sessionStartTime)
        }
    }

    override fun size(): Int {
        return asJSON()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.SCREEN
    }

}
