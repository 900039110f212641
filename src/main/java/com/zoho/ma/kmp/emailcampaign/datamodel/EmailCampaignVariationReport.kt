/*
 * Compares the two variations of an A/B campaign: both variation stats and abStatus are required,
 * while the winner fields default to null.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailCampaignVariationReport(
    val winnerVariantBasedOn: String? = null,
    val winnerVariant: String? = null,
    val variationA: EmailCampaignVariationReportStats,
    val variationB: EmailCampaignVariationReportStats,
    val winnerVariantDisplayName: String? = null,
    val abStatus: String
)
