/*
 * Wraps the list of recent campaign statistics.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing recent_campaigns key decodes to an empty list.
 */
@Serializable
data class RecentCampaignsResponse(
    @SerialName("recent_campaigns") val recentCampaigns: List<RecentCampaignStatsResponse> = emptyList()
)
