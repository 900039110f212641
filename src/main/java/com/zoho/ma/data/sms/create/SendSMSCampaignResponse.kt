/*
 * Holds the JSON reply to sending an SMS campaign, mapping its snake_case keys to properties
 * through kotlinx.serialization.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the seven keys is absent.
 */
@Serializable
data class SendSMSCampaignResponse(
    @SerialName("sms_campaign_name")
    val smsCampaignName: String,
    @SerialName("sms_campaign_status")
    val smsCampaignStatus: String,
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("updated_time_ms")
    val updatedTimeMS: Long,
    @SerialName("updated_date")
    val updatedDate: String,
    @SerialName("sms_campaign_id")
    val smsCampaignID: String
)
