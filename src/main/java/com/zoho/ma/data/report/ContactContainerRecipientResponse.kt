/*
 * Holds one page of recipient leads, each kept as a raw map of JSON fields; total_count may be
 * absent, but has_more_data may not.
 */
package com.zoho.ma.data.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ContactContainerRecipientResponse(
    val leads: List<HashMap<String, JsonElement>>,
    @SerialName("total_count")
    val totalCount: String? = null,
    @SerialName("has_more_data")
    val hasMoreData: Boolean
)
