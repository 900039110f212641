/*
 * Decodes a leads-by-country payload whose required JSON "country_reports" key fills
 * countryReports.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLeadsByCountryResponse(
    @SerialName("country_reports") val countryReports: List<CountryReport>,
)
