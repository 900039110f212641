/*
 * Serializable envelope for a tag listing, holding the status fields, the total count and the list
 * of Tag entries.
 */
package com.zoho.ma.data.tags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("total_count")
    val totalCount: Long,
    val tags: List<Tag>,
    val status: Boolean
)
