/*
 * Kotlinx serialization model for a search response that maps snake_case JSON keys to properties;
 * no field has a default, so every key must be present to decode.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchResponseModel(
    @SerialName(value = "status_message")
    val statusMessage: String,

    @SerialName(value = "status_code")
    val statusCode: Long,

    @SerialName(value = "search_details")
    val searchDetail: List<SearchDetail>,
)
