/*
 * Wraps the revenue dashboard's stage rows; a missing leadstages key decodes to an empty list
 * rather than failing.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardRevenueResponse(
    @SerialName("leadstages") val leadStages: List<DashboardRevenueLeadStageResponse> = emptyList(),
)
