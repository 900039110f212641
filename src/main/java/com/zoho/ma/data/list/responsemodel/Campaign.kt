/*
 * Holds one campaign row decoded from snake_case JSON keys.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields, counts and time included, are non-null Strings without defaults, so a missing key
 * fails decoding.
 */
@Serializable
data class Campaign(
    @SerialName("campaign_name") val campaignName: String,
    @SerialName("created_time") val createdTime: String,
    @SerialName("campaign_status") val campaignStatus: String,
    @SerialName("click_count") val clickCount: String,
    @SerialName("open_count") val openCount: String,
    @SerialName("created_by") val createdBy: String,
    @SerialName("campaign_id") val campaignId: String,
)
