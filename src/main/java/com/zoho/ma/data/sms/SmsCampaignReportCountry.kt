/*
 * Holds a country's code, name and click count; missing JSON keys decode to null.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCampaignReportCountry (
    @SerialName("country_code")
    val countryCode: String? = null,
    val country: String? = null,
    val click: Int? = null
)
