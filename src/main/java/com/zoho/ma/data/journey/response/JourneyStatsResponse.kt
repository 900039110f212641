/*
 * Decodes a journey stats reply; status fields may be absent and become null, but journey_stats is
 * required.
 */
package com.zoho.ma.data.journey.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyStatsResponse(
    @SerialName("status_message")
    val statusMessage: String? = null,

    @SerialName("status_code")
    val statusCode: Long? = null,

    @SerialName("journey_stats")
    val journeyStats: JourneyStatsData
)
