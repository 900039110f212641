/*
 * Models a JSON status reply that may carry a campaign recipient count.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An omitted whatsapp_campaign key decodes as null.
 */
@Serializable
data class WhatsappCampaignRecipientCountResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("whatsapp_campaign") val whatsappCampaign: WhatsappCampaignRecipientCount? = null
)
