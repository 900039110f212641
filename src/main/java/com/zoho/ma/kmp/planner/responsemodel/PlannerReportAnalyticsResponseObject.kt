/*
 * Top-level response whose required reports key holds the PlannerReportAnalyticsObject.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PlannerReportAnalyticsResponseObject(
    val reports: PlannerReportAnalyticsObject
)
