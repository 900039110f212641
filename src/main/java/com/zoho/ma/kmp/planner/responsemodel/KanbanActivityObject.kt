/*
 * Models one kanban activity that kotlinx.serialization decodes from a response, including its
 * nested collaborator and task lists.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a missing key decodes to null instead of
 * failing. SerialName maps the snake_case keys. UserObject and TaskObject need serializers of
 * their own for the lists to decode.
 */
@Serializable
data class KanbanActivityObject (
    @SerialName("expense_currency") val expenseCurrency: String? = null,
    @SerialName("expense_formatted") val expenseFormatted: String? = null,
    val description: String? = null,
    @SerialName("budget_formatted") val budgetFormatted: String? = null,
    val priority: Int? = null,
    @SerialName("activity_group_type") val activityGroupType: Int? = null,
    val expense: String? = null,
    @SerialName("status_id") val statusId: String? = null,
    @SerialName("activity_type") val activityType: Int? = null,
    val name: String? = null,
    @SerialName("launch_date_string") val launchDateString: String? = null,
    val collaborators: List<UserObject>? = null,
    val id: String? = null,
    @SerialName("launch_date") val launchDate: Long? = null,
    @SerialName("budget_currency") val budgetCurrency: String? = null,
    val tasks: List<TaskObject>? = null,
    val budget: String? = null
)
