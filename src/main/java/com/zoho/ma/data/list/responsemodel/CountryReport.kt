/*
 * Decodes one country's lead count, mapping snake_case JSON keys onto camelCase properties.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so all three keys are required for decoding; leadsCount is typed as
 * String.
 */
@Serializable
data class CountryReport(
    @SerialName("country_code")
    val countryCode: String,
    @SerialName("country_name")
    val countryName: String,
    @SerialName("leads_count")
    val leadsCount: String
)
