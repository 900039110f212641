/*
 * Outer wrapper for the planner key, leaving planner null when the response lacks it.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KanbanPlannerResponseObject(
    @SerialName("planner")
    val planner: KanbanPlannerObject? = null,
)
