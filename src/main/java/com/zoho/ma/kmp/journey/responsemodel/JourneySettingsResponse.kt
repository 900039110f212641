/*
 * Wraps the journey settings object that a JSON response nests under the "journey_settings" key.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneySettingsResponse(
    @SerialName("journey_settings") val journeySettings: JourneySettingsData
)
