/*
 * Holds one field's properties decoded from snake_case JSON keys by kotlinx.serialization.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every value, the flags and sequence number included, is a non-null String without a default, so
 * decoding fails if any key is absent.
 */
@Serializable
data class FieldPropertyResponse(
    @SerialName("field_id") val fieldId: String,
    @SerialName("sequence_number") val sequenceNumber: String,
    @SerialName("is_encrypted") val isEncrypted: String,
    @SerialName("is_selected") val isSelected: String,
    @SerialName("is_mandatory") val isMandatory: String,
    @SerialName("display_name") val displayName: String,
    @SerialName("type") val type: String,
    @SerialName("field_type") val fieldType: String,
    @SerialName("field_name") val fieldName: String
)
