/*
 * Campaign and sent totals with a per-stat breakdown list that is empty unless one is passed.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardEmailStats(
    val totalCampaigns: Int,
    val totalSentCount: Int,
    val emailStatsList: List<DashboardEmailStatDetail> = emptyList(),
)
