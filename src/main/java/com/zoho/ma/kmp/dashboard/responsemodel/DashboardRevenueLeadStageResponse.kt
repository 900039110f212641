/*
 * Models one stage row of the revenue dashboard, decoded with kotlinx.serialization.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * stage_name and leads_count must be present; sign and leads_percentage accept null but have no
 * default, so their keys are required unless the Json decoder allows missing nullable keys. Only
 * revenue may be omitted.
 */
@Serializable
data class DashboardRevenueLeadStageResponse(
    @SerialName("stage_name") val stageName: String,
    val sign: String?,
    @SerialName("leads_percentage") val leadsPercentage: String?,
    @SerialName("leads_count") val leadsCount: Int,
    val revenue: String? = null,
)
