/*
 * Decodes a campaign location stats reply from JSON, mapping snake_case keys onto properties.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only location_stats may be missing from the JSON; it then decodes as null.
 */
@Serializable
data class LocationStatResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("whatsapp_campaign_id")
    val whatsappCampaignID: String,
    @SerialName("location_stats")
    val locationStats: List<LocationStat>? = null
)
