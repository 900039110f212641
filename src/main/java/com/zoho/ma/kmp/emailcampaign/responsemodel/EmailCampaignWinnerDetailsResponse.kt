/*
 * Serializable model of the winning variant: its identifier, display name, report stats, sent
 * percentage and sent count.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required, so decoding throws when any key is missing.
 */
@Serializable
data class EmailCampaignWinnerDetailsResponse(
    @SerialName("winner_variant")
    val winnerVariant: String,

    @SerialName("report_stats")
    val reportStats: List<EmailCampaignReportStatResponse>,

    @SerialName("sent_percentage")
    val sentPercentage: Double,

    @SerialName("sent_count")
    val sentCount: Int,

    @SerialName("winner_variant_displayname")
    val winnerVariantDisplayName: String
)
