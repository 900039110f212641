package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Recent SMS campaign data.
 */
@Serializable
data class RecentSMSCampaignResponse(
    @SerialName("sms_campaign_name") val smsCampaignName: String,
    @SerialName("clicked_count") val clickedCount: Int,
    @SerialName("delivered_count") val deliveredCount: Int,
    @SerialName("delivered_count_percentage") val deliveredCountPercentage: Double,
    @SerialName("sent_time_ms") val sentTimeMs: Long,
    @SerialName("sent_date") val sentDate: String,
    @SerialName("clicked_count_percentage") val clickedCountPercentage: Double,
    @SerialName("sms_campaign_id") val smsCampaignId: String
)
