/*
 * Unwraps the "journey_details" envelope so a response decodes straight into one
 * JourneyDetailData.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyDetailResponse (
    @SerialName("journey_details")
    val journeyDetail: JourneyDetailData
)
