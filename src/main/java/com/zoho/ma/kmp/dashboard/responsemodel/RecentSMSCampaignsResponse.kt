package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * List of recent SMS campaigns.
 */
@Serializable
data class RecentSMSCampaignsResponse(
    @SerialName("sms_campaigns") val smsCampaigns: List<RecentSMSCampaignResponse> = emptyList()
)
