/*
 * Carries campaign delivery statistics as strings, mapped from snake_case keys: sent, delivered,
 * opened, clicked and bounced counts, each except sent with a matching percentage.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to "0", so kotlinx.serialization fills a key missing from the input with
 * zero instead of failing to decode.
 */
@Serializable
data class CampaignReport(

    @SerialName("clicked_count")
    val clickedCount: String = "0",

    @SerialName("delivered_count")
    val deliveredCount: String = "0",

    @SerialName("delivered_count_percentage")
    val deliveredCountPercentage: String = "0",

    @SerialName("opened_count_percentage")
    val openedCountPercentage: String = "0",

    @SerialName("opened_count")
    val openedCount: String = "0",

    @SerialName("clicked_count_percentage")
    val clickedCountPercentage: String = "0",

    @SerialName("bounced_count_percentage")
    val bouncedCountPercentage: String = "0",

    @SerialName("sent_count")
    val sentCount: String = "0",

    @SerialName("bounced_count")
    val bouncedCount: String = "0",

)
