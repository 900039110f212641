/*
 * Holds one WhatsApp campaign record decoded with kotlinx.serialization, mapping the snake_case
 * JSON keys to Kotlin properties.
 */
package com.zoho.ma.data.whatsapp

import com.zoho.ma.data.sms.RecipientInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the status, ID, creator and name lack defaults, so decoding fails when any of those keys is
 * absent, while every other field becomes null. The schedule, creation and update times each come
 * both as a date string and as a millisecond Long.
 */
@Serializable
data class WhatsappCampaign(
    @SerialName("whatsapp_campaign_status") val whatsappCampaignStatus: String,
    val timezone: String? = null,
    @SerialName("timezone_short") val timezoneShort: String? = null,
    @SerialName("whatsapp_campaign_id") val whatsappCampaignID: String,
    @SerialName("scheduled_date") val scheduledDate: String? = null,
    @SerialName("created_by") val createdBy: String,
    @SerialName("phone_name_info") val phoneNameInfo: PhoneNameInfo? = null,
    @SerialName("whatsapp_campaign_name") val whatsappCampaignName: String,
    @SerialName("scheduled_time_ms") val scheduledTimeMS: Long? = null,
    @SerialName("created_time_ms") val createdTimeMS: Long? = null,
    @SerialName("template_info") val templateInfo: TemplateInfo? = null,
    @SerialName("updated_time_ms") val updatedTimeMS: Long? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("updated_date") val updatedDate: String? = null,
    @SerialName("recipient_info") val recipientInfo: RecipientInfo? = null
)
