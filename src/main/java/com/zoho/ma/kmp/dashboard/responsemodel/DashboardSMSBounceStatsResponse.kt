/*
 * Decodes SMS bounce counts, a trend string and three percentage doubles from the snake_case JSON
 * keys.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so a missing key fails decoding.
 */
@Serializable
data class DashboardSMSBounceStatsResponse(
    @SerialName("soft_bounce") val softBounce: Int,
    @SerialName("hard_bounce") val hardBounce: Int,
    @SerialName("trend") val trend: String,
    @SerialName("total_percentage") val totalPercentage: Double,
    @SerialName("soft_bounce_percentage") val softBouncePercentage: Double,
    @SerialName("hard_bounce_percentage") val hardBouncePercentage: Double,
)
