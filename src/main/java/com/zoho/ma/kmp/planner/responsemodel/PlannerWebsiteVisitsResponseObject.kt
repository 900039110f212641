/*
 * Decodes a response whose required "reports" key holds a PlannerWebsiteVisitsReportObject.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerWebsiteVisitsResponseObject(
    @SerialName("reports") val reports: PlannerWebsiteVisitsReportObject,
)
