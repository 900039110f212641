/*
 * Campaign record nested in the creation response, mapped from snake_case JSON keys.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status is the only non-nullable field, so a JSON null there fails decoding.
 */
@Serializable
data class CreateSmsCampaign(
    @SerialName("sms_campaign_name") val smsCampaignName: String?,
    @SerialName("sms_gateway") val smsGateway: String?,
    @SerialName("sms_campaign_id") val smsCampaignId: String?,
    @SerialName("is_gateway_denied") val isGatewayDenied: String?,
    @SerialName("sms_campaign_status") val status: String
)
