/*
 * Decodes one named lead-stage entry, with its percentage kept as a string and its count as an
 * integer.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MQLSourceStatsDetailResponse(
    val name: String,
    @SerialName("leads_percentage")
    val leadsPercentage: String,
    @SerialName("leads_count")
    val leadsCount: Int
)
