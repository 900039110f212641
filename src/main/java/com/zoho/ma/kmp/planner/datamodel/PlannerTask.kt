/*
 * A task whose assignee list may be left out and is then null.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerTask(
    val taskName: String,
    val taskId: String,
    val assignee: List<User>? = null,
    val isCompleted: Boolean,
) {

}
