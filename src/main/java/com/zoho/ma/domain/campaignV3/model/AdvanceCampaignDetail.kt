package com.zoho.ma.domain.campaignV3.model

import com.zoho.ma.ktextensions.getJsonObjectOrNull
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import xl.m_2

@Serializable
data class AdvanceCampaignDetail(
    @SerialName("campaign_type") val campaignType: String,
    @SerialName("survey_details") val surveyDetailResponse: m_2,
    @SerialName("event_details") val eventDetailResponse: m_2,
) {
    /**
     * Computed once at construction from the raw response; null when it cannot be read as
     * SurveyDetail.
     */
    val surveyDetail : SurveyDetail? = (surveyDetailResponse.getJsonObjectOrNull(SurveyDetail.serializer()))
    val eventDetail : SurveyDetail? = (eventDetailResponse.getJsonObjectOrNull(SurveyDetail.serializer()))
}
