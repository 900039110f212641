/*
 * Maps one mailing list's JSON details onto Kotlin properties, with SerialName linking each
 * snake_case key to its camelCase property. Every field is a non-null String with no default, so
 * decoding fails when any key is absent.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MailingListDetail(
    @SerialName("created_time") val createdTime: String,
    @SerialName("lock_status") val lockStatus: String,
    @SerialName("list_id") val listID: String,
    @SerialName("journey_count") val journeyCount: String,
    @SerialName("description") val description: String,
    @SerialName("list_name") val listName: String,
    @SerialName("campaign_count") val campaignCount: String,
    @SerialName("lead_count") val leadCount: String,
    @SerialName("created_by") val createdBy: String,
    @SerialName("created_time_iso") val createdTimeISO: String,
    @SerialName("bounced_count") val bouncedCount: String,
    @SerialName("form_count") val formCount: String,
    @SerialName("unsub_count") val unsubCount: String
)
