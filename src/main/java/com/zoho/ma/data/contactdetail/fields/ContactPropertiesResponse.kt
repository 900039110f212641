package com.zoho.ma.data.contactdetail.fields

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding fails when any of these four keys is missing.
 */
@Serializable
data class ContactPropertiesResponse(
    @SerialName("status_message") val statusMessage: String,  // Message describing the status
    @SerialName("status_code") val statusCode: Long,           // Status code of the response
    val lead: Lead,                      // Object containing lead details
    val status: Boolean              // Status flag of the response
)
