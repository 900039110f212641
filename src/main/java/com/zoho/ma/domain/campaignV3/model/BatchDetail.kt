/*
 * Holds batch settings decoded by kotlinx.serialization from snake_case JSON keys.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three properties are required and typed as strings, so callers parse any numbers themselves.
 */
@Serializable
data class BatchDetail(@SerialName("maximum_batches") val maximumBatches: String,
                       @SerialName("batch_time_gap") val batchTimeGap: List<String>,
                       @SerialName("id") val id: String)
