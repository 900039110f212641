/*
 * Bundles an import's ID, its leads as raw JSON, its column mappings, and a nullable lead count
 * and license breach details.
 */
package com.zoho.ma.kmp.contacts.datamodel

import kotlinx.serialization.json.JsonObject

data class Import(
    val importedLeads: JsonObject,
    val licenseBreachDetails: LicenseBreachModel?,
    val importID: String,
    val fieldsMapping: List<FieldsMapping>,
    val leadsCount: Long?,
)
