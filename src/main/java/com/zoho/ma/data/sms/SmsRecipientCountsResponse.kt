/*
 * Decodes a JSON reply's status text, status code and optional SMS campaign.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing sms_campaign key decodes as null.
 */
@Serializable
data class SmsRecipientCountsResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("sms_campaign")
    val smsCampaign: SMSCampaign? = null
)
