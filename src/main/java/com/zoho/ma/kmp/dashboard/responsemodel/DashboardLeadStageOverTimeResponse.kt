/*
 * Holds the decoded "leadstages" JSON array; when the key is missing, the list defaults to empty
 * instead of failing.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardLeadStageOverTimeResponse(
    @SerialName("leadstages")
    val leadStages: List<LeadStageOverTimeResponse> = emptyList()
)
