/*
 * Decodes a page of leads, keeping each lead as a raw map from field name to JSON value.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import java.util.HashMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A reply without total_count leaves it null, and one without has_more_data decodes it as true.
 */
@Serializable
data class GetContactsResponse(
    val leads: List<HashMap<String, JsonElement>>,
    @SerialName("total_count")
    val totalCount: String? = null,
    @SerialName("has_more_data")
    val hasMoreData: Boolean = true
)
