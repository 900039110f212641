/*
 * Decodes an SMS campaign update reply from snake_case JSON keys, keeping validation results as
 * raw, untyped JSON.
 */
package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Defaults let absent keys decode to empty strings, or null for validation results.
 */
@Serializable
data class SMSCampaignUpdateResponse(
    @SerialName("sms_campaign_name") val smsCampaignName: String = "",
    @SerialName("sms_campaign_status") val status: String = "",
    @SerialName("updated_time_ms") val updatedTimeMs: String = "",
    @SerialName("updated_date") val updatedDate: String = "",
    @SerialName("sms_campaign_id") val smsCampaignId: String = "",
    @SerialName("validation_results") val validationResults: JsonElement? = null
)
