/*
 * Models the decoded all-reports payload for one email campaign: kotlinx.serialization maps each
 * snake_case JSON key onto a property, and the nested response types carry each report's details.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Six properties have no default, so a payload missing any of those keys fails to decode; absent
 * lists become empty and absent variation or winner details stay null. The variation key has no
 * SerialName, so it is read under its property name.
 */
@Serializable
data class EmailCampaignAllReportsResponse(
    val abcampaigntestvariation: EmailCampaignVariationReportReponse? = null,
    @SerialName("country_reports") val countryReports: List<EmailCampaignCountryReportResponse> = listOf(),
    @SerialName("stats_over_time_report") val statsOverTimeReport: List<EmailCampaignStatsOverTimeReportResponse> = listOf(),
    @SerialName("email_analytics_reports") val emailAnalyticsReports: EmailAnalyticsReportsResponse,
    @SerialName("delivery_reports") val deliveryReports: List<EmailDeliveryReportResponse> = listOf(),
    @SerialName("has_enabled_bot_filter") val hasEnabledBotFilter: Boolean,
    @SerialName("winner_details") val winnerDetails: EmailCampaignWinnerDetailsResponse? = null,
    @SerialName("browser_reports") val browserReports: List<UserAgentsReportResponse> = listOf(),
    @SerialName("device_reports") val deviceReports: List<UserAgentsReportResponse> = listOf(),
    @SerialName("reply_stats") val replyStats: EmailReplyStatsResponse,
    @SerialName("engagement_reports") val engagementReports: EmailEngagementReportResponse,
    @SerialName("domain_reports") val domainReports: List<EmailCampaignDomainReportResponse> = listOf(),
    @SerialName("open_stats") val openStats: EmailCampaignOpenStatsResponse,
    @SerialName("click_stats") val clickStats: EmailCampaignClickStatsResponse
)
