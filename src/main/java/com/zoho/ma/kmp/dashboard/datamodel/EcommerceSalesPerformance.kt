/*
 * Groups sales stat and chart lists, both empty by default when omitted.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceSalesPerformance(
    val salesStatsData: List<SalesStatData> =  emptyList(),
    val salesChartData: List<SalesChartData> =  emptyList()
)
