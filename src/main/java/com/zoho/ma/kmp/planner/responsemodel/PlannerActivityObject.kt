/*
 * Holds one year's list of monthly activity entries; both fields decode to null when missing.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PlannerActivityObject(
    val year: Int? = null,
    val activities: List<MonthlyActivityObject>? = null
)
