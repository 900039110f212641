/*
 * Wraps the list of email campaign stats, which is empty when none is passed.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class RecentCampaigns(
    val recentCampaigns: List<RecentCampaignStats> = emptyList()
)
