/*
 * Spam, hard-bounce and soft-bounce counts with their percentages, plus trend text for bounces and
 * spam; every field must be supplied.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardEmailBounceAndSpamStats(
    val spamCount: Int,
    val hardBounceCount: Int,
    val softBounceCount: Int,
    val spamPercent: Double,
    val hardBouncePercent: Double,
    val bounceTrend: String,
    val softBouncePercent: Double,
    val spamTrend: String,
)
