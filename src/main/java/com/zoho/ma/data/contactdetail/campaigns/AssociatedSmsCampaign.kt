/*
 * Holds one SMS campaign record linked to a contact, decoded from JSON by kotlinx.serialization
 * with snake_case keys mapped through SerialName.
 */
package com.zoho.ma.data.contactdetail.campaigns

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is a non-null String without a default, including the millisecond times, so decoding
 * fails if any key is absent or null.
 */
@Serializable
data class AssociatedSmsCampaign(
    @SerialName("sms_campaign_name") val smsCampaignName: String,

    @SerialName("created_time_ms") val createdTimeMS: String,

    @SerialName("sent_by") val sentBy: String,

    @SerialName("sent_time_ms") val sentTimeMS: String,

    @SerialName("sms_gateway") val smsGateway: String,

    @SerialName("activity_id") val activityID: String,

    @SerialName("created_by") val createdBy: String,

    @SerialName("sms_campaign_id") val smsCampaignID: String,
)
