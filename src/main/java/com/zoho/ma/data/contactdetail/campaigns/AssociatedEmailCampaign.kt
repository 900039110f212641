/*
 * Holds one email campaign entry linked to a contact, decoded by kotlinx.serialization from
 * snake_case JSON keys.
 */
package com.zoho.ma.data.contactdetail.campaigns

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default must appear in the input or decoding throws, while the nullable
 * ones become null when absent. All time values are kept as strings, so callers must parse them
 * before comparing or formatting.
 */
@Serializable
data class AssociatedEmailCampaign(
    @SerialName("created_time_ms") val createdTimeMS: String,
    @SerialName("sent_by") val sentBy: String?=null,
    @SerialName("content_id") val contentID: String,
    @SerialName("sent_time_ms") val sentTimeMS: String?=null,
    @SerialName("campaign_type") val campaignType: String,
    val name: String,
    @SerialName("activity_id") val activityID: String,
    @SerialName("delivered_time_ms") val deliveredTimeMS: String?=null,
    @SerialName("last_opened_time_ms") val lastOpenedTimeMS: String?=null,
    @SerialName("created_by") val createdBy: String,
    @SerialName("campaign_id") val campaignID: String,
    @SerialName("last_clicked_url") val lastClickedURL: String?=null,
    @SerialName("last_clicked_time_ms") val lastClickedTimeMS: String?=null
)
