/*
 * Decodes a JSON reply with a status message, numeric code, boolean status and a list of date
 * formats; every key is required.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
data class ContactFieldDateFormatResponseObject(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Int,
    @SerialName("date_formats")
    val dateFormats: List<ContactFieldDateFormat>,
    val status: Boolean
)
