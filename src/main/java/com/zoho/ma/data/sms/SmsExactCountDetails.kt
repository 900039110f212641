/*
 * Decodes SMS count figures from snake_case JSON keys via kotlinx.serialization, with per-country
 * lead entries and a string-keyed Double map; any absent key decodes as zero or empty.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsExactCountDetails(
    @SerialName("total_count") val totalCount: Long = 0L,
    @SerialName("total_excluded_count") val totalExcludedCount: Long = 0L,
    @SerialName("exact_count") val exactCount: Long = 0L,
    @SerialName("country_leads_map") val countryLeadsMap: List<SmsCountryLeads> = emptyList(),
    @SerialName("country_to_credits_mapping") val countryToCreditsMapping: Map<String, Double> = emptyMap()
)
