/*
 * Describes one email campaign report as decoded by kotlinx.serialization, with each section
 * nullable and set to null when its JSON key is absent.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailCampaignReportV3(
    val summary: ReportSummary? = null,
    val interval: Long? = null,
    @SerialName("has_enabled_bot_filter")
    val hasEnabledBotFilter: Boolean? = null,
    val opens: ReportOpens? = null,
    val clicks: ReportClicks? = null,
    val devices: List<UserAgentStat>? = null,
    val browsers: List<UserAgentStat>? = null,
    val countries: List<CountryStat>? = null,
    val time: Map<String, TimeBucket>? = null,
    @SerialName("ab_report")
    val abReport: ABReport? = null
)
