package com.zoho.ma.kmp.planner.datamodel

/**
 * Every field defaults to null, so an absent count differs from zero.
 */
data class PlannerReportAnalytics(
    val leadsGenerated: Long ? = null,
    val anonymousVisitors: Long ? = null,
    val totalVisitors: Long ? = null,
    val leadReached: Long ? = null,
    val leadsEngaged: Long ? = null,
    val goalReport: GoalReport? = null,
    // The mail counts default to zero instead: they are shown and divided as they are.
    val totalSent: Long = 0,
    val totalDelivered: Long = 0,
    val totalBounced: Long = 0,
    val unsubscribes: Long = 0,
    val bounced: Long = 0,
    val webVisitors: Long = 0,
    val roiVisitors: Long = 0,
    val sent: Double = 0.0,
    val delivered: Double = 0.0,
    val opens: Double = 0.0,
)
