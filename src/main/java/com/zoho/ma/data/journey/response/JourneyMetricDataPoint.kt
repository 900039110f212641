/*
 * Decodes one date and its count from journey metric data.
 */
package com.zoho.ma.data.journey.response

import kotlinx.serialization.Serializable

@Serializable
data class JourneyMetricDataPoint(
    val date: String,
    val count: Long,
)
