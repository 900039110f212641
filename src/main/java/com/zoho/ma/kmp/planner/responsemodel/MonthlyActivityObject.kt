/*
 * Groups daily activities under a month number, and both fields stay null when their keys are
 * absent.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MonthlyActivityObject(
    val month: Int? = null,
    @SerialName("activities")
    val activities: List<DailyActivityObject>? = null
)
