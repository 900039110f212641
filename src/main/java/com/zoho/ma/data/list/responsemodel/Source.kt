/*
 * Decodes one channel's lead entry from snake_case keys; all four fields are required strings,
 * including counts and percentages.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Source(
    @SerialName("channel_id") val channelID: String,
    @SerialName("channel_name") val channelName: String,
    @SerialName("leads_count") val leadsCount: String,
    @SerialName("leads_percentage") val leadsPercentage: String,
)
