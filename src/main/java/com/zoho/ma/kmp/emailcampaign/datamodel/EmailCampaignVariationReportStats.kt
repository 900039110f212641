/*
 * Groups optional report stats, sent percentage and sent count, and every field defaults to null.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailCampaignVariationReportStats(
    val reportStats: List<EmailCampaignReportStat>? = null,
    val sentPercentage: Double? = null,
    val sentCount: String? = null
)
