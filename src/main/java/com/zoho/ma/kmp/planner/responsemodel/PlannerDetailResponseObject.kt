/*
 * Wraps one PlannerDetailObject under the required JSON key planner.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PlannerDetailResponseObject(
    val planner: PlannerDetailObject
)
