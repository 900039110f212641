/*
 * Holds a decoded engagement report: a total sent count and a list of per-status entries.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON lacking either key still decodes.
 */
@Serializable
data class EmailEngagementReportResponse(
    @SerialName("total_sent_count")
    val totalSentCount: Int? = null,

    @SerialName("reports")
    val report: List<EmailEngagementReportStatsResponse>? = null
)
