/*
 * Pairs one country code with optional originator details, which default to null when absent from
 * the JSON.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryOriginator(
    @SerialName("country_code")
    val countryCode: String,

    @SerialName("originator_details")
    val originatorDetails: OriginatorDetails? = null
)
