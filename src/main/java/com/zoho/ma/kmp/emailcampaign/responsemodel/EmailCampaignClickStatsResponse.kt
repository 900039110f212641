/*
 * Holds an email campaign's click statistics, decoded from snake_case JSON keys.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default, so each key must be present with an integer value.
 */
@Serializable
data class EmailCampaignClickStatsResponse(
    @SerialName("unique_clicks")
    val uniqueClicks: Int,
    @SerialName("bot_clicks")
    val botClicks: Int,
    @SerialName("total_multiple_clicks")
    val totalMultipleClicks: Int
)
