/*
 * Models a JSON reply listing link clicks for one SMS campaign, using kotlinx.serialization.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if link_clicks or sms_campaign_id is missing, since neither has a default.
 */
@Serializable
data class LocationHistoryResponse (
    @SerialName("status_message")
    val statusMessage: String? = null,
    @SerialName("link_clicks")
    val linkClicks: List<LocationHistory>,
    @SerialName("status_code")
    val statusCode: Long? = null,
    @SerialName("sms_campaign_id")
    val smsCampaignID: String
)
