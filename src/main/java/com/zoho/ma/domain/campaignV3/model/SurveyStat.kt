/*
 * Survey sent, visit and completion statistics decoded from JSON by kotlinx.serialization.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are Strings, so decoding does no numeric parsing.
 */
@Serializable
data class SurveyStat(
    @SerialName("visits_percentage") val visitsPercentage: String,
    val visits:String,
    val completed: String,
    val sent: String,
    @SerialName("completed_percentage")val completedPercentage: String
)
