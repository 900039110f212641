/*
 * Wraps the single funnel statistics object read from the required funnel_stats key of a
 * serialized response.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EcommerceDashboardFunnelStatsResponse(
    @SerialName("funnel_stats")
    val funnelStats: EcommerceDashboardFunnelStatResponse
)
