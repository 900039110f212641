/*
 * Wraps the visit list, which is null rather than empty when omitted.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerWebsiteVisitsReport(
    val websiteVisits: List<PlannerWebsiteVisit>? = null
)
