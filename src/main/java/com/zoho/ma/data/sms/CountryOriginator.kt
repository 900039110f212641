/*
 * Pairs a country code with its originator details; null defaults let either JSON key be absent.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryOriginator(
    @SerialName("country_code") val countryCode: String? = null,
    @SerialName("originator_details") val originatorDetails: List<OriginatorDetail>? = null
)
