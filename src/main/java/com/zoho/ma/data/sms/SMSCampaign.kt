/*
 * Holds one SMS campaign decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * properties.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without name, status or ID, while absent gateway, recipient-count and credit keys
 * become null.
 */
@Serializable
data class SMSCampaign(
    @SerialName("sms_campaign_name") val smsCampaignName: String,
    @SerialName("sms_campaign_status") val smsCampaignStatus: String,
    @SerialName("sms_gateway") val smsGateway: String? = null,
    @SerialName("recipient_counts_object") val recipientCountsObject: RecipientsCount? = null,
    @SerialName("sms_credit_object") val smsCreditObject : SmsCreditObject? = null,
    @SerialName("sms_campaign_id") val smsCampaignID: String
)
