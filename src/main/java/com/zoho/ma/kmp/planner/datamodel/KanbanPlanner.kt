/*
 * Holds a required, non-null list of KanbanPlannerViewBy entries.
 */
package com.zoho.ma.kmp.planner.datamodel

data class KanbanPlanner(

	val viewBy: List<KanbanPlannerViewBy>
)
