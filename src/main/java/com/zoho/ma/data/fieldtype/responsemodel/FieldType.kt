package com.zoho.ma.data.fieldtype.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class represents the field type information response model from the API
 */
@Serializable
data class FieldType(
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
