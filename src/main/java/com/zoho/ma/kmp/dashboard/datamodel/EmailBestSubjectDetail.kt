/*
 * Holds one subject line with its email name, campaign id and open rate as text rather than a
 * number.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EmailBestSubjectDetail(
    val subject: String,
    val openRatePercentage: String,
    val emailName: String,
    val campaignId: String
)
