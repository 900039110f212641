/*
 * Decodes a time zone description from JSON into three strings: the zone, its short name and its
 * display name.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required, so decoding fails if any one is missing.
 */
@Serializable
data class SendingTimezone(
    @SerialName("user_time_zone") val userTimeZone: String,
    @SerialName("short_name") val shortName: String,
    @SerialName("display_name") val displayName: String
)
