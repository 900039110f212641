/*
 * Decodes one source entry, mapping snake_case JSON keys onto the property names.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the four string fields has a default, so a missing key fails decoding.
 */
@Serializable
data class SegmentSource(@SerialName("channel_name") val sourceName: String, @SerialName("channel_id") val channelId: String,
@SerialName("leads_percentage") val leadsPercentage: String, @SerialName("leads_count") val leadsCount: String)
