/*
 * Decodes the JSON "journeys" array into a list of JourneyResponse objects.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyListResponse(
    @SerialName("journeys") val journeyList: List<JourneyResponse>
)
