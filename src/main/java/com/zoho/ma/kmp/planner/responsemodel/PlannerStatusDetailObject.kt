/*
 * Holds the planner status list; decoding fails when status is absent.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PlannerStatusDetailObject(
    val status: List<PlannerStatusObject>,
    )
