/*
 * Decodes a JSON object whose required "revenue_data" key holds the revenue and deal statistics.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RevenueAndDealReportObject(
    @SerialName("revenue_data") val revenueAndDealsStats: RevenueAndDealsStatsObject,
)
