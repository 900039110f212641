/*
 * Wraps the list of SMS campaigns, which is empty when none is passed.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class RecentSMSCampaigns(
    val smsCampaigns: List<RecentSMSCampaign> = emptyList()
)
