/*
 * Holds an advanced campaign's type plus raw survey and event JSON, and derives typed SurveyDetail
 * values from those elements when the object is built.
 */
package com.zoho.ma.domain.campaignV3.model

import com.zoho.ma.kmp.ktextensions.getJsonObjectOrNull
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AdvanceCampaignDetail(
    @SerialName("campaign_type") val campaignType: String,
    @SerialName("survey_details") val surveyDetailResponse: JsonElement,
    @SerialName("event_details") val eventDetailResponse: JsonElement,
) {
    /**
     * Evaluated once during construction from the raw element and stored, not recomputed on each
     * access.
     */
    val surveyDetail : SurveyDetail? = (surveyDetailResponse.getJsonObjectOrNull(SurveyDetail.serializer()))
    val eventDetail : SurveyDetail? = (eventDetailResponse.getJsonObjectOrNull(SurveyDetail.serializer()))
}
