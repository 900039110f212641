/*
 * Wraps the report counts under the JSON key count_data, which is required because it has no
 * default.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerReportAnalyticsObject(

    @SerialName("count_data")
    val countData: PlannerReportAnalyticsCountObject,
)
