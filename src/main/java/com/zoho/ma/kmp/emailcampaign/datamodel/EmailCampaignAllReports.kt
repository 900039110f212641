/*
 * Bundles every report for one email campaign; list reports default to empty, A/B variation and
 * winner details to null.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

/**
 * Stats over time, analytics, reply, open and click stats and the bot filter flag have no default
 * and must always be passed.
 */
data class EmailCampaignAllReports(
    val abCampaignTestVariation: EmailCampaignVariationReport? = null,
    val countryReports: List<EmailCampaignCountryReport> = emptyList(),
    val statsOverTimeReport: EmailCampaignStatsOverTimeReport,
    val emailAnalyticsReports: EmailAnalyticsReports,
    val deliveryReports: List<EmailDeliveryReport> = emptyList(),
    val hasEnabledBotFilter: Boolean,
    val winnerDetails: EmailCampaignWinnerDetails? = null,
    val browserReports: List<UserAgentsReport> = emptyList(),
    val deviceReports: List<UserAgentsReport> = emptyList(),
    val replyStats: EmailReplyStats,
    val engagementReports: List<EmailEngagementReport> = emptyList(),
    val domainReports: List<EmailCampaignDomainReport> = emptyList(),
    val openStats: EmailCampaignOpenStats,
    val clickStats: EmailCampaignClickStats
)
