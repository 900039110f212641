/*
 * Named stat with value, sign, percentage and an optional revenue list, null by default.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class SalesStatData(
    val percentage: Int,
    val name: String,
    val sign: String,
    val value: String,
    val revenueData: List<RevenueData>? = null,
)
