/*
 * Serializable engagement report page that pairs report entries with their sent and overall
 * totals.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EngagementReports(
    val reports: List<Reports>,
    @SerialName("total_sent_count") val totalSentCount: String,
    @SerialName("total_count") val totalCount: String
)
