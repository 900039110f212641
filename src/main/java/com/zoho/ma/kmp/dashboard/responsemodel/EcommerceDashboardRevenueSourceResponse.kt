package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * KMP transport model for revenue grouped by source.
 */
@Serializable
data class EcommerceDashboardRevenueSourceResponse(
    /** Raw revenue string returned by the API. */
    val revenue: String,
    /** Human-readable revenue string returned by the API. */
    @SerialName("formatted_revenue")
    val formattedRevenue: String,
    /** Source label represented by this revenue row. */
    val source: String
)
