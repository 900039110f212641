package com.zoho.ma.kmp.contacts.datamodel

import leads.LeadsObject

/**
 * licenseBreachDetails and leadsCount are nullable, so readers must handle either being absent.
 */
data class Import(
    val importedLeads: LeadsObject,
    val licenseBreachDetails: LicenseBreachModel?,
    val importID: String,
    val fieldsMapping: List<FieldsMapping>,
    val leadsCount: Long?,
)
