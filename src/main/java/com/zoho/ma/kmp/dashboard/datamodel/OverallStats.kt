/*
 * Pairs a DashboardQualification with a DashboardRevenue, and neither may be null.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class OverallStats(
    val qualification: DashboardQualification,
    val revenue: DashboardRevenue
)
