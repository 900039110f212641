/*
 * Top-level funnel response; decoding fails unless a reports object is present.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PlannerConversionFunnelReportResponseObject(
    val reports: PlannerConversionFunnelReportObject,
)
