/*
 * Holds one note decoded from JSON by kotlinx.serialization.
 */
package com.zoho.ma.data.contactdetail.notes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case keys such as modified_time onto camelCase properties, while note and
 * zuid are read under their own names.
 */
@Serializable
data class LeadNote(
    @SerialName("note_id")
    val noteID: String,
    val note: String,
    @SerialName("modified_time")
    val modifiedTime: String,
    @SerialName("contact_id")
    val contactID: String,
    @SerialName("created_by")
    val createdBy: String,
    val zuid: Long,
)
