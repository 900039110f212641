/*
 * Decodes one lead stage from snake_case JSON keys with kotlinx.serialization.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is absent, and counts and percentages stay
 * strings.
 */
@Serializable
data class LeadStage(
    @SerialName("stage_id") val stageID: String,
    @SerialName("stage_name") val stageName: String,
    @SerialName("leads_count") val leadsCount: String,
    @SerialName("leads_percentage") val leadsPercentage: String,
)
