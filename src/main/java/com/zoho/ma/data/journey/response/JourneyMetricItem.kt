/*
 * One metric entry: a state string with its data, decoded from the JSON key state_data.
 */
package com.zoho.ma.data.journey.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyMetricItem(
    @SerialName("state_data") val stateData: JourneyMetricStateData,
    val state: String,
)
