/*
 * Groups funnel chart entries with an engagement count; the entries default to an empty list.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceDashboardFunnelStats(
    val noOfEngagements: Int,
    val chartStats: List<EcommerceDashboardFunnelChartStat> = emptyList()
) {

}
