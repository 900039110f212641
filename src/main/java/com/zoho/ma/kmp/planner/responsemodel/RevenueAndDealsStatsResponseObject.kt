/*
 * Serializable wrapper that decodes the JSON "reports" field into one revenue and deal report.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RevenueAndDealsStatsResponseObject(
    @SerialName("reports") val report: RevenueAndDealReportObject
)
