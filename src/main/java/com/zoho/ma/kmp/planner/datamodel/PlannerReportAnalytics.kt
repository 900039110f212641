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
)
