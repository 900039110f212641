/*
 * Decodes click totals from snake_case JSON keys: bot, plain and multiple clicks, each possibly
 * null.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReportClicks(
    @SerialName("bot_clicks") val botClicks: Int?,
    val clicks: Int?,
    @SerialName("multiple_clicks") val multipleClicks: Int?
)
