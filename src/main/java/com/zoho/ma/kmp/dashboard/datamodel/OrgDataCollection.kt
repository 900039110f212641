/*
 * Wraps a single nullable start date string, so readers must handle null.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class OrgDataCollection(
    val startDate: String?
)
