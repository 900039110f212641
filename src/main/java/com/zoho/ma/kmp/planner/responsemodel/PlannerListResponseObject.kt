/*
 * Decodes a planner list response whose planners key is required and whose total_count may be
 * absent, in which case it becomes null.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerListResponseObject(
    @SerialName("total_count")
    val totalCount: Long? = null,
    @SerialName("planners")
    val planners: List<PlannerListObject>
)
