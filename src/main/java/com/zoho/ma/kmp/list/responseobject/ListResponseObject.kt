/*
 * Holds one list record decoded with kotlinx.serialization, mapping snake_case JSON keys such as
 * list_id onto camelCase properties.
 */
package com.zoho.ma.kmp.list.responseobject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails if any key is absent or null;
 * description needs no SerialName because its key matches the property name.
 */
@Serializable
data class ListResponseObject(
    @SerialName("created_time") val createdTime: Long,
    @SerialName("lock_status") val lockStatus : String,
    @SerialName("list_id") val listID: String,
    @SerialName("total_count") val totalCount: Long,
    val description: String,
    @SerialName("list_name") val listName: String,
    @SerialName("campaign_count") val campaignCount: Long,
    @SerialName("lead_count") val leadCount: Long,
    @SerialName("created_by") val createdBy: String,
    @SerialName("created_time_iso") val createdTimeISO: String,
    @SerialName("bounced_count") val bouncedCount: Long,
    @SerialName("unsub_count") val unsubCount: Long,
    @SerialName("is_public") val isPublic: Boolean
)
