/*
 * Models the repeat settings, send time, timezone and basis of an RSS send, mapped to snake_case
 * JSON keys for kotlinx.serialization.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON decodes to an empty string or list,
 * or a null sendingTimezone, rather than failing.
 */
@Serializable
data class RSSSendDetail(
    @SerialName("repeat_every_n")
    val repeatEveryN: String = "",
    @SerialName("repeat_on_days")
    val repeatOnDays: List<Int> = listOf(),
    @SerialName("repeat_type")
    val repeatType: String = "",
    @SerialName("repeat_on_month")
    val repeatOnMonth: String = "",
    @SerialName("repeat_on_days_of_month")
    val repeatOnDaysOfMonth: List<List<Int>> = listOf(),
    @SerialName("rss_time")
    val rssTime: String = "",
    @SerialName("repeat_on_date")
    val repeatOnDate: List<Long> = listOf(),
    @SerialName("sending_timezone")
    val sendingTimezone: SendingTimezone? = null,
    @SerialName("rss_basis")
    val rssBasis: String = ""
)
