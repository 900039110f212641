/*
 * Groups activities under one status, with its position, a custom flag and a separately stored
 * count.
 */
package com.zoho.ma.kmp.planner.datamodel

data class KanbanPlannerViewBy(
    val statusId: String? = null,
    val totalActivityCount: Int? = null,
    val activities: List<KanbanPlannerActivity>? = null,
    val isCustom: Boolean? = null,
    val position: Int? = null,
    val status: String? = null
)
