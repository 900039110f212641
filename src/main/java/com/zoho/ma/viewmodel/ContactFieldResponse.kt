/*
 * Holds one contact field's ids and values; only displayName may be null.
 */
package com.zoho.ma.viewmodel

data class ContactFieldResponse(
    val fieldId: String,
    val fieldName: String,
    val displayName: String?,
    val displayValue: String
)
