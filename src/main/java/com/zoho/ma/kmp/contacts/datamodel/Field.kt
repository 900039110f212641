/*
 * Describes one field as an immutable value: identifiers, flags, length, type codes and optional
 * picklist data.
 */
package com.zoho.ma.kmp.contacts.datamodel

/**
 * The last six properties default to null, so callers may leave them out.
 */
data class Field(
    val fieldID: String,
    val isEphi: Boolean,
    val isEncrypted: Boolean,
    val module: String,
    val isEditable: Boolean,
    val fieldLength: Long,
    val isNotClearable: Boolean,
    val displayName: String,
    val type: String,
    val fieldType: String,
    val uiTypeID: Long,
    val fieldName: String,
    val moduleKey: String? = null,
    val valueAPI: String? = null,
    val isAlphabetOrder: Boolean? = null,
    val picklistValues: List<PicklistValue>? = null,
    val append: Boolean? = null,
)
