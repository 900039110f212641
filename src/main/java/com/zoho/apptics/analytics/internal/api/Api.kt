/*
 * Holds one tracked network call as an engagement record: endpoint fields are fixed at
 * construction, and the timing, response and network fields are filled in later.
 */
package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal data class Api(
    val scheme: String,
    val hostname: String,
    val path: String,
    val method: String
) : AppticsEngagement {
    var port: Int? = null
    var responseCode: Int = 0
    var responseMessage: String = ""
    var startTime: Long = 0
    var endTime: Long = 0
    var sessionStartTime: Long = 0
    /**
     * Stays -1 until ApiTracker.stopApi copies in the status captured at start.
     */
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0
    var edge: String = ""
    
    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.API
    }

    override fun size(): Int {
        // Size counts characters of the serialized JSON, not bytes, and rebuilds the object on
        // every call.
        return asJSON().toString().length
    }

    override fun asJSON(): JSONObject {
        return JSONObject().apply {
            put("scheme", scheme)
            put("hostname", hostname)
            put("path", path)
            put("method", method)
            // port is left out entirely when null rather than written as null.
            port?.let { put("port", it) }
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
}
