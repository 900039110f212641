/*
 * Holds one channel's budget, expense and balance figures decoded from JSON by
 * kotlinx.serialization, with snake_case keys mapped onto the camelCase properties.
 */
package com.zoho.ma.kmp.planner.Budget.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if name, expense, budget or their formatted forms are missing; the other keys
 * fall back to null.
 */
@Serializable
data class ChannelDetailObject(
    @SerialName("balance_formatted")
    val balanceFormatted: String? = null,
    val balance: String? = null,
    @SerialName("expense_formatted")
    val expenseFormatted: String,
    @SerialName("activity_type")
    val activityType: Int? = null,
    val name: String,
    @SerialName("budget_formatted")
    val budgetFormatted: String,
    @SerialName("expense")
    val expense: String,
    @SerialName("budget")
    val budget: String,
    @SerialName("expense_percentage")
    val expensePercentage: String? = null,
    @SerialName("cpa")
    val cpa: String? = null,
)
