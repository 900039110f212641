/*
 * Groups one stage's dated lead-count points under its id and name, nesting
 * LeadStageOverTimeDetailResponse entries.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * If the JSON omits stage_report_details, decoding uses the default empty list.
 */
@Serializable
data class LeadStageOverTimeResponse(
    @SerialName("stage_id") val stageId: String,
    @SerialName("stage_name") val stageName: String,
    @SerialName("stage_report_details") val stageReportDetails: List<LeadStageOverTimeDetailResponse> = emptyList()
)
