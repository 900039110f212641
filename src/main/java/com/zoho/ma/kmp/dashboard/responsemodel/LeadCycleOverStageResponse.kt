/*
 * Describes one lead stage with its count, percentage text and nested details. The JSON key for
 * sign is the property name itself, and no field has a default.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeadCycleOverStageResponse(
    @SerialName("stage_id")
    val stageId: String,
    @SerialName("stage_name")
    val stageName: String,
    val sign: String,
    @SerialName("leads_percentage")
    val leadsPercentage: String,
    @SerialName("stage_report_details")
    val stageReportDetails: LeadCycleOverStageDetailsResponse,
    @SerialName("leads_count")
    val leadsCount: Int
)
