/*
 * Wraps the journey counts that a JSON response nests under the "journey_stats" key.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyStatsResponse(
    @SerialName("journey_stats") val journeyStats: JourneyStatsData
)
