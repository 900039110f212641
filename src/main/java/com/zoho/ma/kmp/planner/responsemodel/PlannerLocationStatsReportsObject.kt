/*
 * Wraps per-country location statistics read from the location_stats key; the list stays null when
 * that key is absent.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerLocationStatsReportsObject(
    @SerialName("location_stats")
    val locationStats: List<PlannerLocationStatsObject>? = null
) {
}
