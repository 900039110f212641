/*
 * One named statistic: an integer count, trend text and a Double percentage.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardSmsStat(
    val trend: String,
    val percentage: Double,
    val name: String,
    val count: Int
)
