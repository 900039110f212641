/*
 * Carries total, excluded and exact counts through kotlinx serialization; with no defaults,
 * decoding fails if any key is missing.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ExactCountDetails(
    @SerialName("total_count") val totalCount: Long,
    @SerialName("total_excluded_count") val totalExcludedCount: Long,
    @SerialName("exact_count") val exactCount: Long
)
