/*
 * Top-level journey metrics reply decoded from JSON: absent status fields become null, but a
 * missing journey_metrics key makes decoding fail.
 */
package com.zoho.ma.data.journey.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyMetricsResponse(
    @SerialName("status_message") val statusMessage: String? = null,
    @SerialName("status_code") val statusCode: Long? = null,
    @SerialName("journey_metrics") val journeyMetrics: List<JourneyMetricItem>,
)
