/*
 * Stage row whose sign and percentage must be passed, possibly null; revenue defaults null.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardRevenueLeadStage(
    val stageName: String,
    val sign: String?,
    val leadsPercentage: String?,
    val leadsCount: Int,
    val revenue: String? = null
)
