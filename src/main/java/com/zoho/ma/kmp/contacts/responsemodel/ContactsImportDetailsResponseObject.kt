/*
 * Holds one contacts import's status, lead counts, file details, target lists and field mappings
 * as decoded from a JSON response with kotlinx.serialization, which maps the snake_case keys onto
 * these properties.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Decoding fails if any key without a default value is missing, while absent topics, lists and
 * field_mapping become empty lists and an absent ev_validation becomes null; ignored_details is
 * kept as an untyped JsonObject.
 */
@Serializable
data class ContactsImportDetailsResponseObject(
    @SerialName("updated_leads_count")
    val updatedLeadsCount: Long,

    @SerialName("total_leads_count")
    val totalLeadsCount: Long,

    @SerialName("file_name")
    val fileName: String,

    @SerialName("topics")
    val topics: List<String> = emptyList(),

    @SerialName("import_id")
    val importId: String,

    @SerialName("is_overwrite")
    val isOverwrite: Boolean,

    @SerialName("import_status")
    val importStatus: String,

    @SerialName("data_proc_basis")
    val dataProcBasis: Long,

    @SerialName("file_size")
    val fileSize: String,

    @SerialName("completed_percentage")
    val completedPercentage: Long,

    @SerialName("ignored_leads_count")
    val ignoredLeadsCount: Long,

    @SerialName("ignored_details")
    val ignoredDetails: JsonObject,

    @SerialName("lists")
    val lists: List<ContactsImportListResponseObject> = emptyList(),

    @SerialName("field_mapping")
    val fieldMapping: List<ContactsImportFieldMappingResponseObject> = emptyList(),

    @SerialName("added_leads_count")
    val addedLeadsCount: Long,

    @SerialName("created_date")
    val createdDate: String,

    @SerialName("ev_validation")
    val evValidation: String? = null,
)
