/*
 * Holds an A/B report with stats for both variations, the A/B status, and the winner with its
 * display name and basis.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without variation_a, variation_b or ab_status; winner fields default to null.
 */
@Serializable
data class EmailCampaignVariationReportReponse(
    @SerialName("winner_variant_based_on")
    val winnerVariantBasedOn: String? = null,
    @SerialName("winner_variant")
    val winnerVariant: String? = null,
    @SerialName("variation_a")
    val variationA: EmailCampaignVariationReportStatsResponse,
    @SerialName("variation_b")
    val variationB: EmailCampaignVariationReportStatsResponse,
    @SerialName("winner_variant_displayname")
    val winnerVariantDisplayName: String? = null,
    @SerialName("ab_status")
    val abStatus: String
)
