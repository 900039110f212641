package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Engagement counters from the campaign report. Absent counters default to zero.
 */
@Serializable
data class CmpReportStats(
    @SerialName("opens_count")
    val opensCount: Int = 0,

    @SerialName("clicks_count")
    val clicksCount: Int = 0
)
