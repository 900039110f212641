/*
 * A goal record read from snake_case JSON keys through SerialName. The goal id, primary flag, goal
 * name and user name are required, while planner goals, creator and creation datetime default to
 * null when the JSON omits them.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalObject(
    @SerialName("goal_id") val goalId: String,
    @SerialName("is_primary") val isPrimary: Boolean,
    @SerialName("goal_name") val goalName: String,
    @SerialName("user_name") val userName: String,
    @SerialName("planner_goals") val plannerGoals: PlannerGoalsObject? = null,
    @SerialName("created_by") val createdBy: Int? = null,
    @SerialName("created_datetime") val createdDatetime: String? = null,
)
