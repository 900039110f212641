/*
 * Decodes a contact import reply; the backticks let the keyword import serve as both the property
 * name and its JSON key.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImportContactsResponseObject(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    val `import`: Import,
    val status: Boolean
)
