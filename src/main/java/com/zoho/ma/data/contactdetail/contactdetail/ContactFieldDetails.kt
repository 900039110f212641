/*
 * Describes one field of a contact: its id, names, type and UI type, with the raw value.
 */
package com.zoho.ma.data.contactdetail.contactdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * field_value stays a JsonElement, so a string, number, array, object or null all decode without
 * choosing a type here.
 */
@Serializable
data class ContactFieldDetails(
    @SerialName("field_id") val fieldId: String,
    @SerialName("field_value")
    val fieldValue: JsonElement,
    @SerialName("type") val type: String,
    @SerialName("display_name") val displayName: String,
    @SerialName("ui_type_id") val uiTypeId: String,
    @SerialName("field_name") val fieldName: String,
)
