/*
 * Holds one variation's report stats and ctor percentage, mapped from snake_case JSON keys through
 * kotlinx.serialization.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Variation(
    @SerialName("report_stats")
    val reportStat: List<ReportStat>,
    @SerialName("ctor_reports_percentage")
    val ctorReportsPercentage: Long,
)
