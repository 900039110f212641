/*
 * Holds an email campaign's open counts, decoded with kotlinx.serialization, where each SerialName
 * maps a snake_case JSON key to its property.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the four Int counts has a default, so a payload missing any key fails to decode.
 */
@Serializable
data class EmailCampaignOpenStatsResponse(
    @SerialName("bot_opens")
    val botOpens: Int,
    @SerialName("apple_mpp_opens")
    val appleMppOpens: Int,
    @SerialName("total_multiple_opens")
    val totalMultipleOpens: Int,
    @SerialName("unique_opens")
    val uniqueOpens: Int
)
