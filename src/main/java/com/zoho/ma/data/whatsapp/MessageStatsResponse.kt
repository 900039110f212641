/*
 * Holds a WhatsApp campaign's status reply, decoded by kotlinx.serialization from JSON keys in
 * snake_case.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because message_stats has a default, JSON that lacks that key decodes with null stats.
 */
@Serializable
data class MessageStatsResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("whatsapp_campaign_id")
    val whatsappCampaignID: String,
    @SerialName("message_stats")
    val messageStats: MessageStats? = null
)
