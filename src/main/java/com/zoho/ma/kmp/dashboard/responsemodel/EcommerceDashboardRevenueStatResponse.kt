package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * total_revenue is required and kept as text; a missing chart_stats key decodes to an empty list.
 */
@Serializable
/**
 * Purpose: Defines payload and parsing models for dashboard statistics.
 */
data class EcommerceDashboardRevenueStatResponse(
    @SerialName("total_revenue")
    val totalRevenue: String,
    @SerialName("chart_stats")
    val chartStats: List<EcommerceDashboardRevenueSourceResponse> = emptyList()
)
