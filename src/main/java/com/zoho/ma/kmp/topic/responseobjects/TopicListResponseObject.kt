/*
 * Holds a paged topic listing with status and paging fields, a flat list of topics, and products
 * that each carry their own topics.
 */
package com.zoho.ma.kmp.topic.responseobjects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required because no property has a default; total_record_count decodes as a String,
 * not a number.
 */
@Serializable
data class TopicListResponseObject(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("from_index") val fromIndex: Long,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("is_grouped") val isGrouped: Long,
    @SerialName("total_record_count") val totalRecordCount: String,
    val topics: List<TopicResponseObject>,
    val limit: Long,
    val page: Long,
    val products: List<ProductResponseObject>)
