/*
 * Holds a planner report's count figures as decoded by kotlinx.serialization, with each SerialName
 * mapping a snake_case JSON key to a property. The first five counts and goalReport are nullable
 * and default to null, so a missing key stays distinct from a reported zero.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The remaining counts have non-null defaults of 0 or 0.0, so an absent key decodes as zero. sent,
 * delivered and opens are Double, while the other counts are Long.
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

    @SerialName("total_sent")
    val totalSent: Long = 0,

    @SerialName("total_delivered")
    val totalDelivered: Long = 0,

    @SerialName("total_bounced")
    val totalBounced: Long = 0,

    @SerialName("unsubscribes")
    val unsubscribes: Long = 0,

    @SerialName("bounced")
    val bounced: Long = 0,

    @SerialName("web_visitors")
    val webVisitors: Long = 0,

    @SerialName("roi_visitors")
    val roiVisitors: Long = 0,

    @SerialName("sent")
    val sent: Double = 0.0,

    @SerialName("delivered")
    val delivered: Double = 0.0,

    @SerialName("opens")
    val opens: Double = 0.0,
)
