/*
 * Holds a visitor type plus start and end dates, kept as plain strings.
 */
package com.zoho.ma.kmp.planner

open class BaseReportPlannerPayload(
    val visitorType: PlannerVisitorType,
    val startDate: String,
    val endDate: String
){}
