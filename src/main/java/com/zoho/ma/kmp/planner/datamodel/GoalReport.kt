/*
 * Holds reached and total counts plus a type, each nullable and null by default.
 */
package com.zoho.ma.kmp.planner.datamodel

data class GoalReport(
    val reachedCount: Long? = null,
    val totalCount: Long? = null,
    val type: String? = null
)
