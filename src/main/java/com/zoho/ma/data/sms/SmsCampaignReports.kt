package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "reports" object of an SMS campaign report. Every field defaults to null, so a report that
 * has not been generated yet (all keys absent) still decodes. [time] maps each time bucket (epoch
 * millis as text) to the counts of that bucket; [countries] holds the clicks per country.
 */
@Serializable
data class SmsCampaignReports(
    val summary: SmsCampaignReportSummary? = null,
    @SerialName("start_time") val startTime: String? = null,
    @SerialName("end_time") val endTime: String? = null,
    val interval: String? = null,
    val cost: SmsCampaignReportCost? = null,
    val countries: List<SmsCampaignReportCountry>? = null,
    val time: Map<String, SmsCampaignReportSummary>? = null,
)
