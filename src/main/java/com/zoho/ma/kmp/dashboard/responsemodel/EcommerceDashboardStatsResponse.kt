package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * license_breach_details has no default, so decoding fails without it; a missing ecommerce_stats
 * key gives an empty list.
 */
@Serializable
/**
 * Purpose: Defines payload and parsing models for dashboard statistics.
 */
data class EcommerceDashboardStatsResponse(
    @SerialName("license_breach_details")
    val licenseBreachDetails: DashboardLicenseBreachDetailsResponse,
    @SerialName("ecommerce_stats")
    val ecommerceStats: List<DashboardEcommerceStatResponse> = emptyList()
)
