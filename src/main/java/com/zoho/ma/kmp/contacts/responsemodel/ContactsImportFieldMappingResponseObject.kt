/*
 * Holds one column-to-field mapping from a contacts import response, decoded by
 * kotlinx.serialization, where only columnName must be present in the JSON.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import com.zoho.ma.kmp.emailcampaign.responsemodel.LongOrStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to null, and topics falls back to an empty list, while the JSON key
 * default fills defaultSubscriptionType.
 */
@Serializable
data class ContactsImportFieldMappingResponseObject(
    @SerialName("cmp_field_id") val cmpFieldId: String? = null,
    @SerialName("sample_column_value") val sampleColumnValue: String? = null,
    @SerialName("column_name") val columnName: String,
    @SerialName("column_number") @Serializable(with = LongOrStringSerializer::class) val columnNumber: Long? = null,
    val topics: List<String> = emptyList(),
    @SerialName("default") val defaultSubscriptionType: String? = null,
    @SerialName("cmp_column_name") val cmpColumnName: String? = null
)
