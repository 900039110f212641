package com.zoho.ma.kmp.planner

/**
 * Request body for the website visits report: the base planner payload plus
 * pagination, sorting and URL group filter fields.
 */
open class PlannerWebsiteVisitsPayload(
    visitorType: PlannerVisitorType,
    startDate: String,
    endDate: String,
    val fromIndex: Int,
    val limit: Int,
    val sortBy: String,
    val sortOrder: String,
    val urlGroups: Array<String> = emptyArray()
) : BaseReportPlannerPayload(visitorType, startDate, endDate)
