/*
 * Pairs a non-null Long total with an ActivityStatus list that defaults to null, so readers must
 * handle null.
 */
package com.zoho.ma.kmp.planner.datamodel

data class ConsolidatedActivityStatus(
    val totalCount: Long,
    val activityStatus: List<ActivityStatus>? = null
)
