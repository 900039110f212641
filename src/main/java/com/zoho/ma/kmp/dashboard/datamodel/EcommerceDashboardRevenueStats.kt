/*
 * Holds a total revenue string with its revenue sources, which default to none.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceDashboardRevenueStats(
    val totalRevenue: String,
    val chartStats: List<EcommerceDashboardRevenueSource> = emptyList()
)
