/*
 * Maps one JSON object with snake_case keys onto camelCase Kotlin properties through @SerialName,
 * covering a campaign's counts, timestamps and creator.
 */
package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SMSCampaignListDetailResponse(
    @SerialName("sms_campaign_name") val smsCampaignName: String,
    @SerialName("sms_campaign_status") val smsCampaignStatus: String,
    @SerialName("created_time_ms") val createdTimeMs: Long,
    @SerialName("clicked_count") val clickedCount: Int,
    @SerialName("delivered_count") val deliveredCount: Int,
    @SerialName("updated_time_ms") val updatedTimeMs: Long,
    @SerialName("sms_gateway") val smsGateway: String,
    @SerialName("created_date") val createdDate: String,
    @SerialName("updated_date") val updatedDate: String,
    @SerialName("created_by") val createdBy: String,
    @SerialName("sms_campaign_id") val smsCampaignId: String,
    val zuid: Int
)
