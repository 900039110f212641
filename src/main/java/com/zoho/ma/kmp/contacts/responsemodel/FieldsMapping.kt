/*
 * Carries one column's name, position and sample value, decoded from JSON.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only mh_field_id and date_format may be absent; they decode as null.
 */
@Serializable
data class FieldsMapping(
    @SerialName("sample_column_value") val sampleColumnValue: String,
    @SerialName("column_name") val columnName: String,
    @SerialName("column_number") val columnNumber: Long,
    @SerialName("mh_field_id") val mhFieldId: String? = null,
    @SerialName("date_format") val dateFormat: String? = null
)
