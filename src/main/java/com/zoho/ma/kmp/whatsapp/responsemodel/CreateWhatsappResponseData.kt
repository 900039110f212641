/*
 * Campaign details decoded by kotlinx.serialization, with SerialName mapping the snake_case JSON
 * keys onto these fields.
 */
package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so decoding throws if any of the four keys is absent.
 */
@Serializable
data class CreateWhatsappResponseData(
    @SerialName("whatsapp_campaign_name") val campaignName: String,
    @SerialName("whatsapp_campaign_id") val campaignId: String,
    @SerialName("created_date") val dateIso: String,
    @SerialName("whatsapp_campaign_status") val status: String
)
