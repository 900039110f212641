/*
 * Serializable model holding one variation's report stats list, sent percentage and sent count
 * under snake_case JSON keys.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so missing keys decode without error.
 */
@Serializable
data class EmailCampaignVariationReportStatsResponse(
    @SerialName("report_stats")
    val reportStats: List<EmailCampaignReportStatResponse>? = null,

    @SerialName("sent_percentage")
    val sentPercentage: Double? = null,

    @SerialName("sent_count")
    val sentCount: String? = null
)
