/*
 * Decodes the email stats summary: required campaign and sent totals, plus per-statistic entries
 * that default to an empty list when absent.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardEmailStatsDetailResponse(
    @SerialName("total_campaigns") val totalCampaigns: Int,
    @SerialName("total_sent_count") val totalSentCount: Int,
    @SerialName("email_stats") val emailStatsList: List<DashboardEmailStatDetailResponse> = emptyList()
)
