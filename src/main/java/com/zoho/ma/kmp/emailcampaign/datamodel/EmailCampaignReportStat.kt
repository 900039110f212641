/*
 * Describes one status row of a campaign report: only the status and its display name are
 * required, and every count or percentage defaults to null.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailCampaignReportStat(
    val status: String,
    val statusDisplayName: String,
    val statusCount: Int? = null,
    val statusPercentage: Double? = null,
    val includingBotCount: Int? = null,
    val excludingBotCount: Int? = null,
    val includingBotPercentage: Double? = null,
    val excludingBotPercentage: Double? = null,
    val increasedPercentage: Double? = null
)
