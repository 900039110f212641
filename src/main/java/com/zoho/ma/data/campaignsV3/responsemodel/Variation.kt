/*
 * Decodes one variation's "report_stats" list and its two percentage fields from snake_case JSON
 * keys; none of them is nullable or has a default, so each key must be present.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.ReportStat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Variation(
    @SerialName("report_stats")
    val reportStat: List<ReportStat>,
    @SerialName("ctor_reports_percentage")
    val ctorReportsPercentage: Float,
    @SerialName("sent_percentage")
    val sentPercentage: Float,
)
