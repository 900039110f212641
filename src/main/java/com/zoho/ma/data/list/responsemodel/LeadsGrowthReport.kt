/*
 * Holds one dated lead count; both values are required strings, so decoding fails if either key is
 * missing.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeadsGrowthReport(
    val date: String,
    @SerialName("leads_count") val leadsCount: String,
)
