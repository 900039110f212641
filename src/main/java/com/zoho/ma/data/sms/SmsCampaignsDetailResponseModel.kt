/*
 * Serializable envelope for the campaign detail response, mapping snake_case JSON keys onto the
 * status fields and the nested campaign.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCampaignsDetailResponseModel(

    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("sms_campaign")
    val smsCampaign: SMSCampaignDetailResponse
)
