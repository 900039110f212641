/*
 * Decoded create-campaign reply, pairing a numeric status code with the nested campaign record.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateSMSCampaignResponse(
    @SerialName("status_code") val code: Long,
    @SerialName("sms_campaign") val smsCampaign: CreateSmsCampaign
)
