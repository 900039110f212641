/*
 * Wraps a list of notes with status fields, and decoding needs every key present because no
 * property has a default.
 */
package com.zoho.ma.data.contactdetail.notes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeadNoteResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    val leadnotes: List<LeadNote>,
    val status: Boolean,
)
