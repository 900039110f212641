/*
 * Revenue figure decoded from JSON by kotlinx.serialization, with snake_case keys mapped through
 * SerialName.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is absent.
 */
@Serializable
data class EcommerceRevenueDataResponse(
    @SerialName("trend_percentage") val trendPercentage: Int,
    @SerialName("formatted_revenue") val formattedRevenue: String,
    val field: String,
    val sign: String,
    val value: String,
) {
}
