/*
 * Holds one email domain's row of a campaign report, decoded by kotlinx.serialization from
 * snake_case JSON keys into Int counts and Double percentages for sent, delivered, opened,
 * clicked, bounced and unsubscribed mail.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two unsubscribed keys begin with a capital U and must match exactly. No field has a default,
 * so decoding fails if any key is missing.
 */
@Serializable
data class EmailCampaignDomainReportResponse(
    @SerialName("domain_name") val domainName: String,
    @SerialName("clicked_count") val clickedCount: Int,
    @SerialName("delivered_count") val deliveredCount: Int,
    @SerialName("bounced_percentage") val bouncedPercentage: Double,
    @SerialName("clicked_percentage") val clickedPercentage: Double,
    @SerialName("opened_count") val openedCount: Int,
    @SerialName("Unsubscribed_count") val unsubscribedCount: Int,
    @SerialName("opened_percentage") val openedPercentage: Double,
    @SerialName("Unsubscribed_percentage") val unsubscribedPercentage: Double,
    @SerialName("sent_count") val sentCount: Int,
    @SerialName("delivered_percentage") val deliveredPercentage: Double,
    @SerialName("bounced_count") val bouncedCount: Int
)
