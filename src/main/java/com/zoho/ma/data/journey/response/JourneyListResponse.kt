/*
 * Decodes the response's journeys array into journeyList.
 */
package com.zoho.ma.data.journey.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyListResponse(
    @SerialName("journeys")
    val journeyList: List<JourneyResponse>,
)
