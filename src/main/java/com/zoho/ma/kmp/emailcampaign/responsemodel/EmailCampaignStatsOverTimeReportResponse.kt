/*
 * Holds click and open series as nested lists of Longs, decoded by property name.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class EmailCampaignStatsOverTimeReportResponse (
    val clicks: List<List<Long>>,
    val opens: List<List<Long>>
)
