/*
 * Holds the sales stats and chart lists of the e-commerce sales block.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so a missing key decodes as an empty list instead of failing.
 */
@Serializable
data class EcommerceSalesResponse(
    @SerialName("sales_stats_data") val salesStatsData: List<SalesStatDataResponse> = emptyList(),
    @SerialName("sales_chart_data") val salesChartData: List<SalesChartDataResponse> = emptyList(),
)
