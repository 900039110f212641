package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response to creating a WhatsApp campaign.
 *
 * Holds the status message and code, and an optional [campaignDetail] payload.
 */
@Serializable
data class CreateWhatsappCampaignResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Int,
    @SerialName("whatsapp_campaign") val campaignDetail: CreateWhatsappResponseData? = null
)
