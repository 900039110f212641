/*
 * Pairs a country code with its lead count, defaulting to empty and zero.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCountryLeads(
    @SerialName("country_code")
    val countryCode: String = "",
    val count: Long = 0L,
)
