/*
 * Holds one country's location statistic; decoding requires both string fields.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PlannerLocationStatsObject(
    val country: String,
    val value: String
) {
}
