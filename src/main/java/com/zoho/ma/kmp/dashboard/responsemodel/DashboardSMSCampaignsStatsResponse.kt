/*
 * Wraps the SMS dashboard payload, unwrapping the single sms_campaign_stats key into the detail
 * model.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardSMSCampaignsStatsResponse(
    @SerialName("sms_campaign_stats")
    val smsCampaignStats: DashboardSMSCampaignStatsDetailResponse,
)
