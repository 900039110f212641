/*
 * Decoded contacts import reply: snake_case JSON keys map to a status message, numeric status code
 * and nested import details; no field has a default, so any missing key fails decoding.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactsImportResponseObject(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("import_details")
    val importDetails: ContactsImportDetailsResponseObject
)
