/*
 * Describes email results for one recipient domain, decoded from JSON with kotlinx.serialization,
 * with each property bound to its snake_case key by @SerialName.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every count and percentage is held as a String, so a caller has to parse it before summing or
 * comparing values.
 */
@Serializable
data class DomainReports(
    @SerialName("domain_name") val domainName: String,
    @SerialName("clicked_count") val clickedCount: String,
    @SerialName("delivered_count") val deliveredCount: String,
    @SerialName("bounced_percentage") val bouncedPercentage: String,
    @SerialName("clicked_percentage") val clickedPercentage: String,
    @SerialName("opened_count") val openedCount: String,
    @SerialName("opened_percentage") val openedPercentage: String,
    @SerialName("sent_count") val sentCount: String,
    @SerialName("delivered_percentage") val deliveredPercentage: String,
    @SerialName("bounced_count") val bouncedCount: String
)
