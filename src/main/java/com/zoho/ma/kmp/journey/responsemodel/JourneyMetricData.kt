/*
 * Pairs a metric's state string with its StateData; both JSON keys must be present.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyMetricData(
    @SerialName("state_data") val stateData: StateData,
    @SerialName("state") val state: String
)
