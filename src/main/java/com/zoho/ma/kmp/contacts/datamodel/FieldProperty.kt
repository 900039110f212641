/*
 * Holds a field's ordering and selection details; every property, the flags included, is a String.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class FieldProperty(
    val fieldId: String,
    val sequenceNumber: String,
    val isEncrypted: String,
    val isSelected: String,
    val isMandatory: String,
    val displayName: String,
    val type: String,
    val fieldType: String,
    val fieldName: String,
)
