/*
 * Groups the campaign total, sent count and bounce stats with a per-stat list that defaults empty.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardSMSCampaignStats(
    val totalCampaigns: Int,
    val smsStats: List<DashboardSmsStat> = emptyList(),
    val bounceStats: DashboardSMSBounceStats,
    val sentCount: Int
)
