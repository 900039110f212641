/*
 * Holds the reached and total counts plus a type, each optional and null when missing from the
 * JSON.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalReportObject(
    @SerialName("reached_count") val reachedCount: Long? = null,
    @SerialName("total_count") val totalCount: Long? = null,
    val type: String? = null,
)
