/*
 * Holds one status row of an email campaign report decoded from JSON: a display name, a percentage
 * and a status value, plus optional open, click and CTOR figures split into including-bot and
 * excluding-bot variants.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Each snake_case JSON key maps to its property through SerialName. statusDisplayName,
 * statusPercentage and status have no defaults, so decoding fails when any of them is missing.
 * Every other field falls back to null when its key is absent.
 */
@Serializable
data class EmailCampaignReportStatResponse(

    @SerialName("status_displayname")
    val statusDisplayName: String,

    @SerialName("status_percentage")
    val statusPercentage: Double,

    @SerialName("status_count")
    val statusCount: Int? = null,

    @SerialName("status")
    val status: String,

    @SerialName("including_bot_opens_percentage")
    val includingBotOpensPercentage: Double? = null,

    @SerialName("excluding_bot_opens_percentage")
    val excludingBotOpensPercentage: Double? = null,

    @SerialName("including_bot_opens_count")
    val includingBotOpensCount: Int? = null,

    @SerialName("excluding_bot_opens_count")
    val excludingBotOpensCount: Int? = null,

    @SerialName("increased_percentage")
    val increasedPercentage: Double? = null,

    // Clicks Fields
    @SerialName("excluding_bot_clicks_percentage")
    val excludingBotClicksPercentage: Double? = null,

    @SerialName("including_bot_clicks_percentage")
    val includingBotClicksPercentage: Double? = null,

    @SerialName("excluding_bot_clicks_count")
    val excludingBotClicksCount: Int? = null,

    @SerialName("including_bot_clicks_count")
    val includingBotClicksCount: Int? = null,

    // CTOR Fields
    @SerialName("excluding_bot_ctor_percentage")
    val excludingBotCtorPercentage: Double? = null,

    @SerialName("including_bot_ctor_percentage")
    val includingBotCtorPercentage: Double? = null,

)
