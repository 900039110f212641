/*
 * Bundles per-source lead figures with a live flag and a nullable time type; sources default to
 * empty.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class LeadsBySource(
    val sources: List<LeadSource> = listOf(),
    val isLive: Boolean,
    val timeType: String?
)
