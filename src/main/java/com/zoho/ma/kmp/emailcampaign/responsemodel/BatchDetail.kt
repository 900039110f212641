/*
 * Holds batch limits decoded from JSON with kotlinx.serialization.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so a missing key fails decoding.
 */
@Serializable
data class BatchDetail(
    @SerialName("maximum_batches")
    val maximumBatches: Int,
    @SerialName("batch_time_gap")
    val batchTimeGap: List<Int>
)
