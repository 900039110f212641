/*
 * Carries a stage's average engagements, average conversion time and next-stage conversion,
 * decoded from JSON. None of these has a default, so kotlinx.serialization fails if a key is
 * missing.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeadCycleOverStageDetailsResponse(
    @SerialName("average_engagements")
    val averageEngagements: Int,

    @SerialName("average_conversion_time")
    val averageConversionTime: String,
    @SerialName("next_stage_conversion")
    val nextStageConversion: NextStageConversionResponse
)
