/*
 * Decodes the "planner_activities" JSON array into a list, left null when the key is absent.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerActivityDetailsObject(
    @SerialName("planner_activities")
    val plannerActivities: List<PlannerActivityObject>? = null
)
