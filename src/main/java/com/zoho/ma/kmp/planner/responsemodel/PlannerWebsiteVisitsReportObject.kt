/*
 * Carries a report's list of website visit entries under the JSON key website_visits.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list defaults to null, so a response without website_visits still decodes.
 */
@Serializable
data class PlannerWebsiteVisitsReportObject(@SerialName("website_visits") val websiteVisits: List<PlannerWebsiteVisitObject>? = null)
