package com.zoho.ma.data.contactdetail.fields

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Represents details of a field in the lead information.
 * @property fieldID Identifier for the field
 * @property apiFieldName Field name as used in the API
 * @property fieldValue Value of the field, kept as raw JSON
 * @property displayName Human-readable name for the field
 * @property fieldType Type of the field
 * @property fieldName Internal name of the field
 */
@Serializable
data class FieldsDetail(
    @SerialName("field_id") val fieldID: String,  // Identifier for the field
    @SerialName("api_field_name") val apiFieldName: String,  // API field name
    @SerialName("field_value") val fieldValue: JsonElement,  // Raw JSON value of the field
    @SerialName("display_name") val displayName: String,  // Display name visible to users
    @SerialName("field_type") val fieldType: String,  // Field type
    @SerialName("field_name") val fieldName: String  // Internal name for the field
)
