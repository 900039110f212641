/*
 * Wraps one scoring detail under the JSON key survey_scoring_details; decoding fails if that key
 * is absent.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class SurveyScoringDetailResponse(
    @SerialName("survey_scoring_details")
    val surveyScoringDetail:SurveyScoringDetail
)
