/*
 * Pairs a country and area code with a lead count; absent JSON keys default to empty strings or
 * zero.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappCountryLeads(
    @SerialName("country_code") val countryCode: String = "",
    @SerialName("area_code") val areaCode: String = "",
    val count: Long = 0
)
