/*
 * Decodes WhatsApp campaign leads as untyped key-to-JSON maps, so lead fields need no fixed
 * schema.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A response without a has_more_data key decodes with hasMoreData set to true.
 */
@Serializable
data class WhatsappContactsResponse(
    @SerialName("whatsapp_campaign_leads")
    val leads: List<HashMap<String, JsonElement>>,
    @SerialName("has_more_data")
    val hasMoreData: Boolean = true,
)
