/*
 * Holds one lead source's id, name, lead count, and its percentage as text.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class LeadSource(
    val sourceId: String,
    val sourceName: String,
    val leadsPercentage: String,
    val leadsCount: Int
)
