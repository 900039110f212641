/*
 * Pairs the click and open series over time for one email campaign.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

import com.zoho.ma.kmp.common.StatsOverTimeData

data class EmailCampaignStatsOverTimeReport(
    val clicks: List<StatsOverTimeData>,
    val opens: List<StatsOverTimeData>
)
