package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing count or goal_report still decodes; null means
 * absent, not zero.
 */
@Serializable
data class PlannerReportAnalyticsCountObject(

    @SerialName("leads_generated")
    val leadsGenerated: Long? = null,

    @SerialName("anonymous_visitors")
    val anonymousVisitors: Long? = null,

    @SerialName("total_visitors")
    val totalVisitors: Long? = null,

    @SerialName("lead_reached")
    val leadReached: Long? = null,

    @SerialName("leads_engaged")
    val leadsEngaged: Long? = null,

    @SerialName("goal_report")
    val goalReport: GoalReportObject? = null,
)
