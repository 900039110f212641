/*
 * Holds one import's leads, license breach details, import ID, lead count and field mappings, and
 * can make a copy whose mappings can be edited apart from the original.
 */
package com.zoho.ma.component.compose

import com.zoho.ma.kmp.contacts.datamodel.LicenseBreachModel
import kotlinx.serialization.json.JsonObject

data class MAFileContactsMapping(
    var importedLeads: JsonObject,
    val licenseBreachDetails: LicenseBreachModel?,
    val importID: String,
    val leadsCount: Long?,
    var fieldMapping: ArrayList<MAFieldMapping>?
){
    /**
     * Each field mapping is deep-cloned into a new ArrayList and the breach model is copied, but
     * the same importedLeads JsonObject is reused; null values stay null.
     */
    fun createCopy(): MAFileContactsMapping {
        return MAFileContactsMapping(
            importedLeads = importedLeads,
            licenseBreachDetails = licenseBreachDetails?.copy(),
            importID = importID,
            leadsCount = leadsCount,
            fieldMapping = fieldMapping?.map { it.deepClone() }?.let { ArrayList(it) }
        )
    }
}
