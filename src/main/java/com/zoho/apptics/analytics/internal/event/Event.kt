/*
 * Holds one analytics event with the timing, screen and network context captured for it. It
 * serializes to a JSON object, reports that object's text length as its size, and always
 * identifies itself as an EVENT engagement.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal data class Event(
    val eventName : String,
    val groupName : String
):AppticsEngagement {

    var startTime =0L
    var endTime =0L
    var sessionStartTime =0L
    var networkStatus =-1
    var networkBandwidth =0
    var screen = ""
    var customProperties:JSONObject? = null
    var edge = ""

    override fun asJSON(): JSONObject {
        return JSONObject().apply {
            put("event",eventName)
            put("group",groupName)
            put("screen",screen)
            put("starttime",startTime)
            put("endtime",endTime)
            put("sessionstarttime",sessionStartTime)
            put("networkstatus",networkStatus)
            put("networkbandwidth",networkBandwidth)
            put("edge", edge)

            // Custom properties are written only when set, so a null value leaves the key out of
            // the JSON entirely.
            customProperties?.let {
                put("customproperties", it)
            }
        }
    }

    override fun size(): Int {
        return asJSON().toString().length
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.EVENT
    }
}
