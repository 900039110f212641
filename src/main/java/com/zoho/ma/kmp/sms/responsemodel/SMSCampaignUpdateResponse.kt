package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import xl.m_2
import xl.q_2

/**
 * Every field has a default, so absent keys decode as empty strings or null. The update time stays
 * a string rather than a number.
 */
@Serializable
internal data class SMSCampaignUpdateResponse(
    @SerialName("sms_campaign_name") val smsCampaignName: String = "",
    @SerialName("sms_campaign_status") val status: String = "",
    @SerialName("updated_time_ms") val updatedTimeMs: String = "",
    @SerialName("updated_date") val updatedDate: String = "",
    @SerialName("sms_campaign_id") val smsCampaignId: String = "",
    @SerialName("validation_results") @Serializable(with = q_2::class) val validationResults: m_2? = null
)
