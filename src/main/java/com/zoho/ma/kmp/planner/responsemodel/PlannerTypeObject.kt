/*
 * Holds one planner type's name and numeric id, read from the JSON keys planner_type and
 * planner_type_id.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerTypeObject(
    @SerialName("planner_type") val plannerType: String,
    @SerialName("planner_type_id") val plannerTypeId: Int
)
