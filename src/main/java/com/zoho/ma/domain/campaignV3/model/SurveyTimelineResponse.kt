/*
 * Wraps one survey timeline detail, deserialized from the JSON key survey_time_details.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyTimelineResponse(
    @SerialName("survey_time_details")
    val surveyTimeDetails: SurveyTimeLineDetail
)
