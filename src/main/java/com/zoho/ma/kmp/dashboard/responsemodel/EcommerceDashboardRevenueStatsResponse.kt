package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wraps the revenue_stats object, which has no default, so decoding fails when it is absent.
 */
@Serializable
/**
 * Purpose: Defines payload and parsing models for dashboard statistics.
 */
data class EcommerceDashboardRevenueStatsResponse(
    @SerialName("revenue_stats")
    val revenueStats: EcommerceDashboardRevenueStatResponse
)
