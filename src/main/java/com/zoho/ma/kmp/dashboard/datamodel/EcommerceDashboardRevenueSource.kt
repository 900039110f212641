/*
 * Immutable record of one revenue source, keeping both the raw and the formatted revenue as
 * strings.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceDashboardRevenueSource(
    val revenue: String,
    val formattedRevenue: String,
    val source: String
)
