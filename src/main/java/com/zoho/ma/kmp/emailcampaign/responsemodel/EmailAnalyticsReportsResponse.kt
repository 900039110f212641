/*
 * Holds one email campaign's analytics summary, decoded by kotlinx.serialization from snake_case
 * JSON keys mapped through @SerialName. Raw counts are kept as Strings and their matching
 * percentages as Doubles, so callers must parse a count before doing arithmetic on it.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the thirteen properties is nullable or has a default, so decoding fails if any listed
 * key is absent.
 */
@Serializable
data class EmailAnalyticsReportsResponse(
    @SerialName("clicked_count") val clickedCount: String,
    @SerialName("unsubscribed_count")  val unsubscribedCount: String,
    @SerialName("delivered_count_percentage")  val deliveredCountPercentage: Double,
    @SerialName("opened_count_percentage")  val openedCountPercentage: Double,
    @SerialName("opened_count")  val openedCount: String,
    @SerialName("clicked_count_percentage") val clickedCountPercentage: Double,
    @SerialName("bounced_count_percentage") val bouncedCountPercentage: Double,
    @SerialName("bounced_count") val bouncedCount: String,
    @SerialName("spam_reports_count_percentage") val spamReportsCountPercentage: Double,
    @SerialName("delivered_count") val deliveredCount: String,
    @SerialName("unsubscribed_count_percentage") val unsubscribedCountPercentage: Double,
    @SerialName("spam_reports_count") val spamReportsCount: String,
    @SerialName("sent_count")val sentCount: String
)
