package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Top-level envelope for a search response. The matches live under
 * `search_details`.
 */
@Serializable
data class SearchResponse(
    @SerialName("status_code") val statusCode: Long? = null,
    @SerialName("status_message") val statusMessage: String? = null,
    @SerialName("search_details") val searchDetails: List<SearchModuleDetails> = emptyList()
)
