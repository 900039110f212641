/*
 * Holds a status message, code and store list; a missing stores key decodes as an empty list
 * rather than failing.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EcommerceStoresResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Int,
    val stores: List<EcommerceStoreResponse> = emptyList()
)
