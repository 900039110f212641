/*
 * Holds a decoded contact-import result; kotlinx.serialization maps its snake_case JSON keys onto
 * these properties through @SerialName.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import com.zoho.ma.kmp.common.responsemodel.LicenseBreachResponseObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only licenseBreachDetails and leadsCount have defaults, so only those keys may be missing;
 * importedLeads stays an untyped JsonObject.
 */
@Serializable
data class Import(
    @SerialName("imported_leads")
    val importedLeads: JsonObject,
    @SerialName("license_breach_details")
    val licenseBreachDetails: LicenseBreachResponseObject? = null,
    @SerialName("import_id")
    val importID: String,
    @SerialName("fields_mapping")
    val fieldsMapping: List<FieldsMapping>,
    @SerialName("leads_count")
    val leadsCount: Long? = null
)
