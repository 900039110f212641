/*
 * Holds an SMS campaign's schedule, decoded by kotlinx.serialization from snake_case JSON keys.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so JSON with absent keys still decodes.
 */
@Serializable
data class ScheduleCampaign(
    @SerialName("offset") val offset: String? = null,
    @SerialName("timezone") val timeZone: String? = null,
    @SerialName("scheduled_date") val scheduledDate: String? = null,
    @SerialName("updated_date") val updatedDate: String? = null,
    @SerialName("sms_campaign_status") val status: String? = null
)
