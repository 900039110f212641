/*
 * Decodes a merge-tags reply with kotlinx.serialization, mapping the snake_case keys
 * status_message, status_code and mergetags to camelCase properties.
 */
package com.zoho.ma.data.mergetags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MergeTagsResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("mergetags")
    val mergeTags: List<MergeTag>
)
