/*
 * Decoded page of SMS campaign recipients, with each lead kept as raw JSON fields keyed by name.
 */
package com.zoho.ma.data.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only totalCount may be missing; a missing leads or has_more_data key makes decoding fail.
 */
@Serializable
data class SmsAssociatedRecipientsResponse(
    @SerialName("sms_campaign_leads") val leads: List<HashMap<String, JsonElement>>,
    @SerialName("total_contacts_count") val totalCount: String? = null,
    @SerialName("has_more_data") val hasMoreData: Boolean
)
