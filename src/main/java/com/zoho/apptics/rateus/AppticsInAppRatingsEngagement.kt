/*
 * Describes a rate-us engagement as JSON. The criteria id and session start are fixed at
 * construction, while screen, network, battery and memory details are assigned afterwards. Until
 * then they keep their -1, 0 or empty defaults.
 */
package com.zoho.apptics.rateus

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

data class AppticsInAppRatingsEngagement(
    val criteriaId: Long = 0L,
    val sessionStartTime: Long
) : AppticsEngagement {

    var screenName: String = ""
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0
    var serviceProvider: String = ""
    var orientation: Int = 0
    var battery: Int = -1
    var ram: String = ""
    override fun type() = AppticsEngagementType.RATE_US

    override fun asJSON(): JSONObject = JSONObject().run {
        put("criteriaid", criteriaId)
        put("sessionstarttime", sessionStartTime)
        put("screen", screenName)
        put("networkstatus", networkStatus)
        put("networkbandwidth", networkBandwidth)
        put("serviceprovider", serviceProvider)
        put("orientation", orientation)
        put("battery", battery)
        put("ram", ram)
    }

    /**
     * Size is the character length of the serialized JSON, so it grows with the string field
     * values.
     */
    override fun size() = asJSON()?.toString()?.length ?: 0
}
