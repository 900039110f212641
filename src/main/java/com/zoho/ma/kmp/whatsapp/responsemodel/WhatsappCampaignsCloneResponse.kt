/*
 * Holds a decoded clone reply: the status message, the numeric status code and the
 * whatsapp_campaign object, each read from its snake_case JSON key.
 */
package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappCampaignsCloneResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("whatsapp_campaign") val whatsappCampaign: WhatsappCampaignClone,
)
