/*
 * Maps one stage entry from JSON, where "stage_name" and "leads_count" are required, while "sign"
 * and "leads_percentage" may be absent and default to null; the percentage stays text.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardQualificationLeadStageResponse(
    @SerialName("stage_name")
    val stageName: String,
    @SerialName("sign")
    val sign: String? = null,
    @SerialName("leads_percentage")
    val leadsPercentage: String? = null,
    @SerialName("leads_count")
    val leadsCount: Int
)
