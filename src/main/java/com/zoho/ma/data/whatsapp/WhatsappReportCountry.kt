/*
 * Holds one country's report row, mapping country_code to countryCode; each field stays null when
 * absent.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappReportCountry(
    @SerialName("country_code")
    val countryCode: String? = null,
    val country: String? = null,
    val click: Long? = null,
)
