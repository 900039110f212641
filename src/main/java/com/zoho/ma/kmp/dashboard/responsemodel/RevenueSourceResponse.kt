/*
 * Decodes one revenue source row from snake_case JSON keys mapped through SerialName; percentages
 * and revenue stay strings, while the counts decode as integers.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RevenueSourceResponse(
    @SerialName("source_name")
    val sourceName             : String,
    @SerialName("leads_percentage")
    val leadsPercentage        : String,
    @SerialName("leads_count")
    val leadsCount             : Int,
    @SerialName("visits_percentage")
    val visitsPercentage       : String,
    @SerialName("visits_count")
    val visitsCount            : Int,
    val revenue           : String,
    @SerialName("deals_won")
    val dealsWon               : Int,
    @SerialName("deals_won_percentage")
    val dealsWonPercentage     : String,
    @SerialName("source_id")
    val sourceId               : String
)
