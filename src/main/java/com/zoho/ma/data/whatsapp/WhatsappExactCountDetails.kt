/*
 * Decodes a WhatsApp count summary, with its per-country entries, from JSON that uses snake_case
 * keys.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults of zero or an empty list let decoding succeed when any key is absent.
 */
@Serializable
data class WhatsappExactCountDetails(
    @SerialName("total_count")
    val totalCount: Long = 0,
    @SerialName("total_excluded_count")
    val totalExcludedCount: Long = 0,
    @SerialName("exact_count")
    val exactCount: Long = 0,
    @SerialName("country_leads_map")
    val countryLeadsMap: List<WhatsappCountryLeads> = emptyList(),
)
