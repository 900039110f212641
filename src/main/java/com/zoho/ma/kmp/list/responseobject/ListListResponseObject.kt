package com.zoho.ma.kmp.list.responseobject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the response to a list request.
 */
@Serializable
data class ListListResponseObject(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    val lists: List<ListResponseObject>,
    @SerialName("total_count")
    val totalCount: Long,
    val status: Boolean
)
