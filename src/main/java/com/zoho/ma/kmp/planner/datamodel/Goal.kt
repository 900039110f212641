/*
 * Describes a goal by id, primary flag and names; PlannerGoals and creation fields are optional
 * and default to null.
 */
package com.zoho.ma.kmp.planner.datamodel

data class Goal(
    val goalId: String,
    val isPrimary: Boolean,
    val goalName: String,
    val userName: String,
    val plannerGoals: PlannerGoals? = null,
    val createdBy: Int? = null,
    val createdDatetime: String? = null
)
