/*
 * Holds a WhatsApp campaign's status, id, name and nested recipient counts, decoded from
 * snake_case JSON keys.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is nullable and defaults to null, so decoding succeeds even when any key is
 * missing.
 */
@Serializable
data class WhatsappCampaignRecipientCount(
    @SerialName("whatsapp_campaign_status")
    val whatsappCampaignStatus: String? = null,
    @SerialName("recipient_counts_object")
    val recipientCountsObject: RecipientCountsObject? = null,
    @SerialName("whatsapp_campaign_id")
    val whatsappCampaignID: String? = null,
    @SerialName("whatsapp_campaign_name")
    val whatsappCampaignName: String? = null
)
