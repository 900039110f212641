/*
 * Decodes an email's subject, name, campaign ID and open rate; the rate stays a string, and all
 * four keys are required.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailBestSubjectDetailResponse(
    val subject: String,
    @SerialName("open_rate_percentage") val openRatePercentage: String,
    @SerialName("email_name") val emailName: String,
    @SerialName("campaign_id") val campaignId: String
)
