/*
 * Decodes one sales chart point from JSON, mapping the snake_case keys onto an order count and two
 * integer revenue totals, while time keeps its own key name.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SalesChartDataResponse(
    @SerialName("order_count")
    val orderCount: Int,
    @SerialName("automation_revenue")
    val automationRevenue: Int,
    @SerialName("promotional_revenue")
    val promotionalRevenue: Int,
    val time: Long
)
