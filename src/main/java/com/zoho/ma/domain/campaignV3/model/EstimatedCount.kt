package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * To give the recipient estimation of a campaign
 *
 */
@Serializable
data class EstimatedCount(
    @SerialName("count_json") val countJson: CountJson,
    @SerialName("estimated_count") val estimatedCount: Long = -1
)
