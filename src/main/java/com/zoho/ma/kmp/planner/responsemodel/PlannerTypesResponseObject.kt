/*
 * Wraps the required planner details object of a planner types response.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PlannerTypesResponseObject(
    val planner: PlannerDetailsObject
)
