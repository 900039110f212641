/*
 * Carries a survey score as text and a survey-connected flag decoded from JSON.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class SurveyScoringDetail(
    val score:String,
    @SerialName("is_survey_connected")
    val isSurveyConnected:Boolean
)
