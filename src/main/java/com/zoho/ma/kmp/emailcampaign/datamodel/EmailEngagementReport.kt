/*
 * Holds one engagement status entry, with its count and percentage both stored as Double.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailEngagementReport(
    val statusDisplayName: String,
    val statusCount: Double,
    val status: String,
    val percentage: Double
)
