/*
 * Wraps the "journey_metrics" JSON array, decoding each element as a JourneyMetricData entry.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyMetricResponse(
    @SerialName("journey_metrics") val journeyMetrics: List<JourneyMetricData>
)
