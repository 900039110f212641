/*
 * Decodes one sales statistic from JSON, and because of its null default, revenueData stays null
 * when the revenue_data key is absent.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SalesStatDataResponse(
    val percentage: Int,
    val name: String,
    val sign: String,
    val value: String,
    @SerialName("revenue_data")
    val revenueData: List<RevenueDataResponse>? = null,
)
