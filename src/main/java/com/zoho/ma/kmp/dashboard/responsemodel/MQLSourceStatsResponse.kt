/*
 * Decodes lead-stage statistics: an absent leadstages key yields an empty list, but is_live has no
 * default and must appear.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MQLSourceStatsResponse(
    @SerialName("leadstages")
    val leadStages: List<MQLSourceStatsDetailResponse> = emptyList(),
    @SerialName("is_live")
    val isLive: Boolean,
    val timeType: String? = null
)
