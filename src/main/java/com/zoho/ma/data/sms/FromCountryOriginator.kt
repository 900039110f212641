package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the details of a sender for a specific country.
 *
 * @property countryCode The code of the country
 * @property originatorDetails The details of the sender for the specified country
 */
@Serializable
data class FromCountryOriginator(
    @SerialName("country_code")
    val countryCode: String,
    @SerialName("originator_details")
    val originatorDetails: OriginatorDetails,
)
