/*
 * Serializable model of an updated SMS campaign using snake_case JSON keys. Every field defaults
 * to null, so absent keys are allowed, and the campaign body is kept as raw JSON.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class UpdatedSmsCampaign(
    @SerialName("sms_campaign_name")
    val smsCampaignName: String? = null,

    @SerialName("sms_gateway")
    val smsGateway: String? = null,

    @SerialName("sms_campaign_id")
    val smsCampaignId: String? = null,

    @SerialName("sms_campaign")
    val smsCampaign: JsonElement? = null,
)
