/*
 * Holds one dated lead-count point, with the date as text, an ISO time string and a numeric Long
 * time.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class LeadStageOverTimeDetailResponse(
    val date: String,
    @SerialName("time_iso") val timeIso: String,
    val time: Long,
    @SerialName("leads_count") val leadsCount: Int
)
