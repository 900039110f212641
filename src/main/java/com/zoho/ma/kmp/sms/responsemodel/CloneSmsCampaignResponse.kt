/*
 * Top-level clone reply wrapping the campaign; with no defaults, decoding fails when
 * status_message, status_code or sms_campaign is absent.
 */
package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CloneSmsCampaignResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("sms_campaign") val smsCampaign: CloneSmsCampaign
)
