/*
 * All fields are required, and unlike the variation stats, sentCount here is an Int rather than a
 * String.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailCampaignWinnerDetails(
    val winnerVariant: String,
    val reportStats: List<EmailCampaignReportStat>,
    val sentPercentage: Double,
    val sentCount: Int,
    val winnerVariantDisplayName: String
)
