/*
 * Holds one recent email campaign's delivery, open, click, bounce and unsubscribe figures, decoded
 * from JSON whose snake_case keys are mapped onto camelCase properties. Every value, including
 * counts and percentages, is kept as a String.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails if any key is absent or null;
 * callers must parse counts and percentages before doing arithmetic.
 */
@Serializable
data class RecentCampaignStatsResponse(
    @SerialName("unsubscribed_count") val unsubscribedCount: String,
    @SerialName("open_rate_percentage") val openRatePercentage: String,
    @SerialName("bounce_count") val bounceCount: String,
    @SerialName("click_count") val clickCount: String,
    @SerialName("open_count") val openCount: String,
    @SerialName("email_status") val emailStatus: String,
    @SerialName("delivered_percentage") val deliveredPercentage: String,
    @SerialName("sent_time") val sentTime: String,
    @SerialName("delivered_count") val deliveredCount: String,
    @SerialName("email_name") val emailName: String,
    @SerialName("click_percentage") val clickPercentage: String,
    @SerialName("unsubscribed_percentage") val unsubscribedPercentage: String,
    @SerialName("bounce_percentage") val bouncePercentage: String,
    @SerialName("campaign_id") val campaignId: String
)
