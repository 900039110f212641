/*
 * Unwraps the detail stats from the required nested JSON object bounce_and_spam_stats.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardEmailBounceAndSpamStatsResponse(
    @SerialName("bounce_and_spam_stats") val bounceAndSpamStats: DashboardEmailBounceAndSpamStatsDetailResponse,
)
