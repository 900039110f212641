/*
 * Holds a decoded goals payload; an absent goals key yields null.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class GoalsResponseObject(
    val goals: List<GoalObject>? = null
)
