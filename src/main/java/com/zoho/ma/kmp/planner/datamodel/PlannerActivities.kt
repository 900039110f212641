/*
 * Wraps an optional Activity list, which is null unless given.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerActivities(
    val plannerActivities: List<Activity>? = null,
)
