/*
 * Holds one product decoded by kotlinx.serialization, mapping snake_case JSON keys to properties
 * and nesting its topics.
 */
package com.zoho.ma.kmp.topic.responseobjects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only productDescription has a default, so it may be absent; any other missing key makes decoding
 * fail.
 */
@Serializable
data class ProductResponseObject(
    @SerialName("created_time") val createdTime: String,
    @SerialName("modified_time") val modifiedTime: String,
    @SerialName("owner_id") val ownerID: Long,
    val topics: List<TopicResponseObject>,
    @SerialName("product_id") val productID: String,
    @SerialName("product_description") val productDescription: String? = null,
    @SerialName("product_name") val productName: String,
    @SerialName("created_by") val createdBy: String)
