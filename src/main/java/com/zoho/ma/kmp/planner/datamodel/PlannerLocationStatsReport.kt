/*
 * Wraps a list of location stats, which is null when not supplied.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerLocationStatsReport(
    val locationStats: List<PlannerLocationStats>? = null,
)
