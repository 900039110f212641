/*
 * Holds one per-status entry of an engagement report, decoded from JSON with snake_case keys.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each of the three keys must be present.
 */
@Serializable
data class EmailEngagementReportStatsResponse(
    @SerialName("status_displayname")
    val statusDisplayName: String,

    @SerialName("status_count")
    val statusCount: Double,

    @SerialName("status")
    val status: String,
)
