/*
 * Decodes associated journeys plus status fields; status_code and total_count are Long here,
 * unlike the campaigns response's Int total.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAssociatedJourneysResponse(
    @SerialName("status_message") val statusMessage: String,
    val journeys: List<Journey>,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("total_count") val totalCount: Long,
    val status: Boolean
)
