/*
 * Holds one planner activity as an immutable value; every property but id is nullable with a null
 * default, so an instance can be built from partial data.
 */
package com.zoho.ma.kmp.planner.datamodel

/**
 * Expense, budget and launch date each come in a raw form and a separate string form.
 */
data class KanbanPlannerActivity(
    val expenseCurrency: String? = null,
    val expenseFormatted: String? = null,
    val description: String? = null,
    val budgetFormatted: String? = null,
    val priority: Int? = null,
    val activityGroupType: Int? = null,
    val expense: String? = null,
    val statusId: String? = null,
    val activityType: Int? = null,
    val name: String? = null,
    val launchDateString: String? = null,
    val collaborators: List<User>? = null,
    val id: String,
    val launchDate: Long? = null,
    val budgetCurrency: String? = null,
    val plannerTasks: List<PlannerTask>? = null,
    val budget: String? = null
)
