/*
 * Holds one contact import's file, status, progress and lead counts, plus the lists it targets and
 * its column-to-field mappings.
 */
package com.zoho.ma.kmp.contacts.datamodel

import kotlinx.serialization.json.JsonObject

/**
 * Only evValidation has a default (null); ignoredDetails stays raw JSON.
 */
data class ContactsImportDetails(
    val updatedLeadsCount: Long,
    val totalLeadsCount: Long,
    val fileName: String,
    val topics: List<String>,
    val importId: String,
    val isOverwrite: Boolean,
    val importStatus: String,
    val dataProcBasis: Long,
    val fileSize: String,
    val completedPercentage: Long,
    val ignoredLeadsCount: Long,
    val ignoredDetails: JsonObject,
    val lists: List<ContactsImportList>,
    val fieldMapping: List<ContactsImportFieldMapping>,
    val addedLeadsCount: Long,
    val createdDate: String,
    val evValidation: String? = null
)
