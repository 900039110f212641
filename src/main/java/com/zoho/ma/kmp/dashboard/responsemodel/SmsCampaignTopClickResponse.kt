/*
 * Decodes one SMS campaign's click figure from JSON, mapping the snake_case keys onto its name,
 * its id and a Double click percentage.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCampaignTopClickResponse(
    @SerialName("sms_campaign_name")
    val smsCampaignName: String,
    @SerialName("clicked_count_percentage")
    val clickedCountPercentage: Double,
    @SerialName("sms_campaign_id")
    val smsCampaignId: String
)
