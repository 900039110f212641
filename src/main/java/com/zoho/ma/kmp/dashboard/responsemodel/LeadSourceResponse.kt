/*
 * Models one lead source decoded by kotlinx.serialization from snake_case JSON keys; the
 * percentage stays a string while the count is an integer.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class LeadSourceResponse(
    @SerialName("source_id") val sourceId: String,
    @SerialName("source_name") val sourceName: String,
    @SerialName("leads_percentage") val leadsPercentage: String,
    @SerialName("leads_count") val leadsCount: Int
)
