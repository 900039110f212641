/*
 * Holds one SMS campaign's delivered and clicked figures, with counts as Int and percentages as
 * Double.
 */
package com.zoho.ma.kmp.dashboard.datamodel

/**
 * The send time is stored twice, as a Long in milliseconds and as sentDate text.
 */
data class RecentSMSCampaign(
    val smsCampaignName: String,
    val clickedCount: Int,
    val deliveredCount: Int,
    val deliveredCountPercentage: Double,
    val sentTimeMs: Long,
    val sentDate: String,
    val clickedCountPercentage: Double,
    val smsCampaignId: String,
)
