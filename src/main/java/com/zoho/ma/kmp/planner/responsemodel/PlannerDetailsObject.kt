/*
 * Decodes a response whose required planner_types array becomes a list of PlannerTypeObject.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerDetailsObject(
    @SerialName("planner_types")
    val plannerTypeObjects: List<PlannerTypeObject>
)
