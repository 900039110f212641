/*
 * Holds one field definition decoded with kotlinx.serialization, where each @SerialName maps a
 * snake_case JSON key onto a camelCase property.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with no default are required, so a payload missing any of them fails to decode; the
 * last six default to null and may be absent, and unknown keys fail unless the Json instance
 * ignores them.
 */
@Serializable
data class Field(
    @SerialName("field_id")
    val fieldID: String,
    @SerialName("is_ephi")
    val isEphi: Boolean,
    @SerialName("is_encrypted")
    val isEncrypted: Boolean,
    val module: String,
    @SerialName("is_editable")
    val isEditable: Boolean,
    @SerialName("field_length")
    val fieldLength: Long,
    @SerialName("is_not_clearable")
    val isNotClearable: Boolean,
    @SerialName("display_name")
    val displayName: String,
    val type: String,
    @SerialName("field_type")
    val fieldType: String,
    @SerialName("ui_type_id")
    val uiTypeID: Long,
    @SerialName("field_name")
    val fieldName: String,
    @SerialName("module_key")
    val moduleKey: String? = null,
    @SerialName("value_api")
    val valueAPI: String? = null,
    @SerialName("is_alphabet_order")
    val isAlphabetOrder: Boolean? = null,
    @SerialName("picklist_values")
    val picklistValues: List<PicklistValue>? = null,
    val append: Boolean? = null
)
