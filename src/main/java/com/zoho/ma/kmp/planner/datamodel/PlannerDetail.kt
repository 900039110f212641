/*
 * Immutable record of one planner's settings, dates and counters. Only dataCollectionStartDate and
 * currency are nullable, and both default to null, so callers must supply every other field. The
 * budget is held both raw and formatted as strings.
 */
package com.zoho.ma.kmp.planner.datamodel

import com.zoho.ma.kmp.planner.PlannerVisitorType

data class PlannerDetail(
    val endDate: Long,
    val createdTime: Long,
    val plannerName: String,
    val aim: String,
    val userName: String,
    val budgetFormatted: String,
    val createdBy: Long,
    val dataCollectionStartDate: String? = null,
    val plannerId: String,
    val isCrmIntegrated: Boolean,
    val modifiedTime: Long,
    val activityCount: Int,
    val licenseBreachDetails: PlannerLicenseBreachDetails,
    val dayPlan: Int,
    val plannerType: Int,
    val modifiedBy: Long,
    val currency: String? = null,
    val budget: String,
    val status: Int,
    val startDate: Long,
    val visitorType: PlannerVisitorType
)
