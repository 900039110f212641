/*
 * Deserializes a status object whose snake_case JSON keys map to a message and a numeric code.
 */
package com.zoho.ma.domain.list

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseStatus(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Int
)
