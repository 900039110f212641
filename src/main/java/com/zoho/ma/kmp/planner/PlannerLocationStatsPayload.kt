/*
 * Adds the location stats type, sent as drop_down, to the common report filters.
 */
package com.zoho.ma.kmp.planner

open class PlannerLocationStatsPayload(
    visitorType: PlannerVisitorType,
    startDate: String, endDate: String,
    val type: PlannerLocationStatsType) :
    BaseReportPlannerPayload(visitorType, startDate, endDate)
