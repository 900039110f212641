/*
 * Holds nearly the same fields as Journey, with the creation time kept as a raw ISO string. Both
 * data collection dates must be passed explicitly, even when null.
 */
package com.zoho.ma.kmp.journey.datamodel

data class JourneyDetail(
    val id: String,
    val name: String,
    val createdOnIso: String,   // raw ISO
    val createdBy: String,
    val status: Long,
    val leadsEntered: Long,
    val leadsExited: Long,
    val dataCollectionStartDate: String?,
    val dataCollectionEndDate: String?
)
