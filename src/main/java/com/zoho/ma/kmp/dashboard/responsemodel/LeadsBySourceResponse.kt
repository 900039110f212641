/*
 * Decodes a lead-by-source payload with kotlinx.serialization: a missing sources key gives an
 * empty list, and timeType is read under its own name.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeadsBySourceResponse(
    val sources: List<LeadSourceResponse> = emptyList(),
    @SerialName("is_live")
    val isLive: Boolean,
    val timeType: String? = null
)
