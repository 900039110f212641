/*
 * Holds one decoded page of email campaign recipients: each lead is a raw map of JSON fields, with
 * a total and a cursor for further pages.
 */
package com.zoho.ma.data.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class EmailAssociatedRecipientsResponse(
    @SerialName("email_campaign_leads")
    val leads: List<HashMap<String, JsonElement>>,

    @SerialName("total_count")
    val totalCount: String? = null,

    @SerialName("has_more_data")
    val hasMoreData: Boolean,

    @SerialName("next_range_id")
    val nextRangeId: String? = null
)
