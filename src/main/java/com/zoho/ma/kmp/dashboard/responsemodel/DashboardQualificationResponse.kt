/*
 * Models the qualification dashboard payload decoded with kotlinx.serialization, mapping its JSON
 * keys onto Kotlin properties.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * is_live has no default, so decoding fails when that key is absent, while a missing timeType
 * becomes null and missing leadstages become an empty list.
 */
@Serializable
data class DashboardQualificationResponse(
    @SerialName("is_live") val isLive: Boolean,
    @SerialName("timeType") val timeType: String? = null,
    @SerialName("leadstages") val leadStages: List<DashboardQualificationLeadStageResponse> = emptyList()
)
