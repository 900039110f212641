/*
 * Decoded SMS campaign response: name and ID, status code and message, plus a list of
 * CountryOriginator entries.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any of these keys is absent.
 */
@Serializable
data class SenderIdsResponse(
    @SerialName("sms_campaign_name") val smsCampaignName: String,
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("country_originators") val countryOriginators: List<CountryOriginator>,
    @SerialName("sms_campaign_id") val smsCampaignID: String
)
