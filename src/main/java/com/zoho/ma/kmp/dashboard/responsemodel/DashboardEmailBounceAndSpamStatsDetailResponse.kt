/*
 * Carries email bounce and spam figures decoded from snake_case JSON keys: counts as Int, percents
 * as Double, trends as unparsed strings.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nothing is nullable or defaulted, so a missing or null key fails decoding.
 */
@Serializable
data class DashboardEmailBounceAndSpamStatsDetailResponse(
    @SerialName("spam_count") val spamCount: Int,
    @SerialName("hard_bounce_count") val hardBounceCount: Int,
    @SerialName("soft_bounce_count") val softBounceCount: Int,
    @SerialName("spam_percent") val spamPercent: Double,
    @SerialName("hard_bounce_percent") val hardBouncePercent: Double,
    @SerialName("bounce_trend") val bounceTrend: String,
    @SerialName("soft_bounce_percent") val softBouncePercent: Double,
    @SerialName("spam_trend") val spamTrend: String,
)
