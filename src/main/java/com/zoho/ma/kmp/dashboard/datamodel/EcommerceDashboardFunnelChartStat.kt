/*
 * Immutable record of one funnel chart entry, with its name, count and integer percentage.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceDashboardFunnelChartStat(
    val percentage: Int,
    val name: String,
    val count: Int
)
