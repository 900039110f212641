/*
 * Holds a reply's status_message text and numeric status_code, read from snake_case JSON keys by
 * kotlinx.serialization.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddContactResponseObject (
    @SerialName("status_message")
    val statusMessage : String,
    @SerialName("status_code")
    val statusCode : Long
)
