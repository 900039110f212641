/*
 * Decodes the import field-mapping response: status details beside the list of fields.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so any missing key fails decoding.
 */
@Serializable
data class ImportContactsFieldMappingResponseObject(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("total_count")
    val totalCount: Long,
    val fields: List<Field>,
    val status: Boolean
)
