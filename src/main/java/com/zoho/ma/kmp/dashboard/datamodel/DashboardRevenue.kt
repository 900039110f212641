/*
 * Wraps a revenue lead stage list that defaults to empty when omitted.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardRevenue(
    val leadStages: List<DashboardRevenueLeadStage> = emptyList()
)
