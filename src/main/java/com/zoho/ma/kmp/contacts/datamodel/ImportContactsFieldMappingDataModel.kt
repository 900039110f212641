/*
 * Holds a total count and fields keyed by string, kept in insertion order.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class ImportContactsFieldMappingDataModel (
    val totalCount : Long,
    val fields : LinkedHashMap<String, Field>
)
