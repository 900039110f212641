package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cloned campaign record.
 */
@Serializable
data class WhatsappCampaignClone(
    @SerialName("whatsapp_campaign_status") val whatsappCampaignStatus: String? = null,
    @SerialName("created_time_ms") val createdTimeMS: String? = null,
    @SerialName("whatsapp_campaign_id") val whatsappCampaignID: String? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
    @SerialName("whatsapp_campaign_name") val whatsappCampaignName: String? = null,
)
