/*
 * Decodes the outer object whose email_stats key holds the summary; the key has no default, so a
 * missing key fails decoding.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardEmailStatsResponse(
    @SerialName("email_stats") val emailStats: DashboardEmailStatsDetailResponse,
)
