/*
 * Holds one planner activity decoded from a JSON response, mapping snake_case keys to Kotlin
 * properties and nesting lists of collaborator and task objects.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default, such as id, statusId, priority and launchDate, must be present in
 * the JSON or decoding fails; the nullable ones become null when absent. Budget and expense
 * amounts arrive as strings beside their formatted forms.
 */
@Serializable
data class ActivityObject(
    @SerialName("expense_currency") val expenseCurrency: String,
    @SerialName("expense_formatted") val expenseFormatted: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("budget_formatted") val budgetFormatted: String? = null,
    @SerialName("priority") val priority: Int,
    @SerialName("activity_group_type") val activityGroupType: Int,
    @SerialName("expense") val expense: String? = null,
    @SerialName("status_id") val statusId: String,
    @SerialName("shortkey") val shortKey: String? = null,
    @SerialName("activity_type") val activityType: Int,
    @SerialName("domain") val domain: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("launch_date_string") val launchDateString: String,
    @SerialName("collaborators") val collaborators: List<UserObject>? = null,
    @SerialName("id") val id: String,
    @SerialName("launch_date") val launchDate: Long,
    @SerialName("budget_currency") val budgetCurrency: String,
    @SerialName("tasks") val tasks: List<TaskObject>? = null,
    @SerialName("budget") val budget: String? = null
)
