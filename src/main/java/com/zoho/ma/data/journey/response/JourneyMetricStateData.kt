/*
 * Holds a state's time_based data points; an absent key decodes as an empty list.
 */
package com.zoho.ma.data.journey.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyMetricStateData(
    @SerialName("time_based") val timeBased: List<JourneyMetricDataPoint> = emptyList(),
)
