/*
 * Holds one email campaign's sent time, status and its delivered, open, click, bounce and
 * unsubscribe figures, each as a count and a percentage.
 */
package com.zoho.ma.kmp.dashboard.datamodel

/**
 * Every count and percentage is a String, so callers must parse it before doing any arithmetic or
 * sorting.
 */
data class RecentCampaignStats(
    val unsubscribedCount: String,
    val openRatePercentage: String,
    val bounceCount: String,
    val clickCount: String,
    val openCount: String,
    val emailStatus: String,
    val deliveredPercentage: String,
    val sentTime: String,
    val deliveredCount: String,
    val emailName: String,
    val clickPercentage: String,
    val unsubscribedPercentage: String,
    val bouncePercentage: String,
    val campaignId: String
)
