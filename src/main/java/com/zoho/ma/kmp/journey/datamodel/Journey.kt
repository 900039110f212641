/*
 * Carries the counts of leads that entered and exited, the creation details and a numeric status.
 * The two data collection dates are optional and default to null when they are not given.
 */
package com.zoho.ma.kmp.journey.datamodel

data class Journey(
    val leadsEntered: Long,
    val noContactsEntered: Boolean,
    val createdOnISO: String,
    val name: String,
    val id: String,
    val createdBy: String,
    val leadsExited: Long,
    val status: Long,
    val dataCollectionStartDateISO: String? = null,
    val dataCollectionEndDateISO: String? = null
)
