/*
 * Records one API call as an engagement: its id, method, response, timing, session, network
 * details and edge. It serializes these to a JSON object with lowercase keys and reports its size
 * from that JSON.
 */
package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

data class LegacyApi(

    val apiId: Long,

    val method: String

) : AppticsEngagement {

    /**
     * Stays -1 until a status is assigned.
     */
    var networkStatus: Int = -1

    var responseCode: Int = 0

    var responseMessage: String = ""

    var startTime: Long = 0L

    var endTime: Long = 0L

    var sessionStartTime: Long = 0L

    var networkBandwidth: Int = 0

    var edge: String = ""


    override fun asJSON(): JSONObject {

        return JSONObject().apply {

            put("apiid", apiId)

            put("method", method)

            put("responsecode", responseCode)

            put("responsemessage", responseMessage)

            put("starttime", startTime)

            put("endtime", endTime)

            put("sessionstarttime", sessionStartTime)

            put("networkstatus", networkStatus)

            put("networkbandwidth", networkBandwidth)

            put("edge", edge)

        }

    }

    /**
     * Size is the character length of the serialized JSON, rebuilt on each call, so it changes as
     * the mutable fields change.
     */
    override fun size(): Int {

        return asJSON()
            .toString()
            .length

    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.API
    }

}
