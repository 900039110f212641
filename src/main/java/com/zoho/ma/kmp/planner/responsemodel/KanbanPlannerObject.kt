/*
 * Holds an optional view_by list, which stays null when the JSON omits it.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KanbanPlannerObject(
    @SerialName("view_by")
    val viewBy: List<ViewByObject>? = null,
)
