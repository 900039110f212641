/*
 * Decodes funnel statistics via kotlinx.serialization; no_of_engagements must be present, while a
 * missing chart_stats key yields an empty list of chart rows.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EcommerceDashboardFunnelStatResponse(
    @SerialName("no_of_engagements")
    val noOfEngagements: Int,
    @SerialName("chart_stats")
    val chartStats: List<EcommerceDashboardFunnelChartStatResponse> = emptyList()
)
