/*
 * Immutable data class for one planner activity, keeping amounts as strings alongside their
 * formatted and currency strings.
 */
package com.zoho.ma.kmp.planner.datamodel

/**
 * Callers must pass id, statusId, both currencies, launchDate, priority and both type ints; every
 * other property defaults to null.
 */
data class Activity(
    val expenseCurrency: String,
    val expenseFormatted: String? = null,
    val description: String? = null,
    val budgetFormatted: String? = null,
    val priority: Int,
    val activityGroupType: Int,
    val expense: String? = null,
    val statusId: String,
    val shortKey: String? = null,
    val activityType: Int,
    val domain: String? = null,
    val name: String? = null,
    val launchDateString: String? = null,
    val collaborators: List<User>? = null,
    val id: String,
    val launchDate: Long,
    val budgetCurrency: String,
    val plannerTasks: List<PlannerTask>? = null,
    val budget: String? = null
)
