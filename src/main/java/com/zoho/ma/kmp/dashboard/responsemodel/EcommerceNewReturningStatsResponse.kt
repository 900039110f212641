/*
 * Wraps the stats object read from the JSON key new_returning_stats; decoding fails without that
 * key.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class EcommerceNewReturningStatsResponse(
    @SerialName("new_returning_stats") val newReturningStats: EcommerceNewReturningStatResponse
)
