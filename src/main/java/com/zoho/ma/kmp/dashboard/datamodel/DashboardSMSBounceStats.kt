/*
 * Soft and hard bounce counts, trend text, and total and per-type percentages as Doubles.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardSMSBounceStats(
    val softBounce: Int,
    val hardBounce: Int,
    val trend: String,
    val totalPercentage: Double,
    val softBouncePercentage: Double,
    val hardBouncePercentage: Double
)
