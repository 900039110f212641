package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing the delivery stats response.
 */
@Serializable
data class DeliveryStatsResponse(
    @SerialName("sms_campaign_name")
    val smsCampaignName: String? = null,
    @SerialName("sms_campaign_status")
    val smsCampaignStatus: String? = null,
    @SerialName("status_message")
    val statusMessage: String? = null,
    @SerialName("reports")
    val reports: DeliveryStats? = null,
    @SerialName("status_code")
    val statusCode: Long? = null,
    @SerialName("sent_time_ms")
    val sentTimeMS: String? = null,
    @SerialName("sms_gateway")
    val smsGateway: String? = null,
    @SerialName("sent_date")
    val sentDate: String? = null,
    @SerialName("sms_campaign_id")
    val smsCampaignID: String
)
