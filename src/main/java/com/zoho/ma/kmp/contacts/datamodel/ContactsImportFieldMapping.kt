/*
 * Maps one import file column to a field; only columnName is required, and topics defaults to
 * empty.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class ContactsImportFieldMapping(
    val cmpFieldId: String? = null,
    val sampleColumnValue: String? = null,
    val columnName: String,
    val columnNumber: Long? = null,
    val topics: List<String> = emptyList(),
    val defaultSubscriptionType: String? = null,
    val cmpColumnName: String? = null,
)
