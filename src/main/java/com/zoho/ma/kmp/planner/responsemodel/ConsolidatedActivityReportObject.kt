/*
 * Totals a report with an overall count and an optional breakdown by status.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If activity_status is absent, it decodes to null, while total_count must always be present.
 */
@Serializable
data class ConsolidatedActivityReportObject(
    @SerialName(value = "total_count")
    val totalCount:Long,

    @SerialName(value = "activity_status")
    val activityStatus:List<ActivityStatusObject>? = null
)
