/*
 * Groups campaign and sent totals, a stats list and nested bounce figures for one SMS dashboard
 * response.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sms_stats may be absent, and it then decodes as an empty list.
 */
@Serializable
data class DashboardSMSCampaignStatsDetailResponse(
    @SerialName("total_campaigns") val totalCampaigns: Int,
    @SerialName("sms_stats") val smsStats: List<DashboardSmsStatResponse> = emptyList(),
    @SerialName("bounce_stats") val bounceStats: DashboardSMSBounceStatsResponse,
    @SerialName("sent_count") val sentCount: Int,
)
