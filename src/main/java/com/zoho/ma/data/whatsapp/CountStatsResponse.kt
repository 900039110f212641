/*
 * Holds a WhatsApp campaign's status payload, decoded with kotlinx.serialization from snake_case
 * JSON keys.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present in the JSON, or decoding fails with a missing-field
 * error; the others fall back to null.
 */
@Serializable
data class CountStatsResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("whatsapp_campaign_status")
    val whatsappCampaignStatus: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("count_stats")
    val countStats: CountStats? = null,
    @SerialName("sent_time_ms")
    val sentTimeMS: String? = null,
    @SerialName("sent_date")
    val sentDate: String? = null,
    @SerialName("whatsapp_campaign_id")
    val whatsappCampaignID: String,
    @SerialName("whatsapp_campaign_name")
    val whatsappCampaignName: String? = null
)
