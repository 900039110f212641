/*
 * Holds email report figures, pairing most metrics with a count and a percentage.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

/**
 * Counts are held as String and percentages as Double, so any arithmetic on the counts must parse
 * them first; sentCount has no matching percentage field.
 */
data class EmailAnalyticsReports(
    val clickedCount: String,
    val unsubscribedCount: String,
    val deliveredCountPercentage: Double,
    val openedCountPercentage: Double,
    val openedCount: String,
    val clickedCountPercentage: Double,
    val bouncedCountPercentage: Double,
    val bouncedCount: String,
    val spamReportsCountPercentage: Double,
    val deliveredCount: String,
    val unsubscribedCountPercentage: Double,
    val spamReportsCount: String,
    val sentCount: String,
    val ctorPercentage: Double,
)
