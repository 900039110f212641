/*
 * Links one column and its sample value to an optional field ID; dateFormat alone can be
 * reassigned.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class FieldsMapping(
    val sampleColumnValue: String,
    val columnName: String,
    val columnNumber: Long,
    val mhFieldId: String? = null,
    var dateFormat: String? = null,
)
