/*
 * Describes a reply carrying a status message, numeric status code and one WhatsApp campaign,
 * decoded from JSON with kotlinx.serialization using snake_case keys.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws when any of the three keys is absent.
 */
@Serializable
data class WhatsappCampaignDetailResponse(@SerialName("status_message")
                                    val statusMessage: String,
                                          @SerialName("status_code")
                                    val statusCode: Long,
                                          @SerialName("whatsapp_campaign")
                                    val whatsappCampaign: WhatsappCampaign,
)
