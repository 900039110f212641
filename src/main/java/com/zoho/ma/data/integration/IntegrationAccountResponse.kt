/*
 * Response body with a status message and code; connection details stay null when that key is
 * absent.
 */
package com.zoho.ma.data.integration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IntegrationAccountResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("connection_details") val connectionDetails: ConnectionDetails? = null,
)
