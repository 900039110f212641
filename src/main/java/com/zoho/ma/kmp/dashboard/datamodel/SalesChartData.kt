/*
 * One chart point splitting revenue into automation and promotional parts at a time.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class SalesChartData(
    val orderCount: Int,
    val automationRevenue: Int,
    val promotionalRevenue: Int,
    val time: Long
)
