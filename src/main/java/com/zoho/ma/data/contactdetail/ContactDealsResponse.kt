/*
 * Holds the deals response decoded by kotlinx.serialization, mapping the snake_case status_message
 * and status_code keys to properties.
 */
package com.zoho.ma.data.contactdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactDealsResponse(
    @SerialName("status_message")
    val statusMessage: String,
    val deal: Deal,
    @SerialName("status_code")
    val statusCode: Long,
    val status: Boolean
)
