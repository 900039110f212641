/*
 * Describes one campaign entry for a contact as kotlinx-serialization data, mapping snake_case
 * JSON keys to properties. All timestamps stay as millisecond strings, and optional delivery
 * details default to null when absent.
 */
package com.zoho.ma.data.contactdetail.campaigns

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when created_time_ms, campaign_type, name, created_by or campaign_id is missing,
 * because these fields have no defaults.
 */
@Serializable
data class Entity(
    @SerialName("created_time_ms")val createdTimeMS: String,
    @SerialName("sent_by")val sentBy: String?=null,
    @SerialName("sent_time_ms") val sentTimeMS: String?=null,
    @SerialName("campaign_type")val campaignType: String,
    val name: String,
    @SerialName("activity_id")val activityID: String?=null,
    @SerialName("delivered_time_ms")val deliveredTimeMS: String?=null,
    @SerialName("read_time_ms")val readTimeMS: String?=null,
    @SerialName("created_by")val createdBy: String,
    @SerialName("campaign_id")val campaignID: String,
)
