/*
 * Outer response whose "reports" key has no default, so decoding fails when that key is missing.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PlannerChannelWiseROIResponseObject(
    val reports: PlannerChannelWiseROIReportObject
)
