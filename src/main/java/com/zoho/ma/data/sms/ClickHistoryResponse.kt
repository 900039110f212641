/*
 * Models a serializable reply of link click records with status fields; every property is nullable
 * and defaults to null, so absent JSON keys still decode.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClickHistoryResponse(
    @SerialName("status_message") val statusMessage: String? = null,
    @SerialName("link_clicks") val linkClicks: List<ClickHistory>? = null,
    @SerialName("status_code") val statusCode: Long? = null,
    @SerialName("sms_campaign_id") val smsCampaignID: String? = null
)
