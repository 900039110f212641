/*
 * Decodes a budget's total expense as a string; expense details fall back to null when the JSON
 * omits them.
 */
package com.zoho.ma.kmp.planner.Budget.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BudgetObject(
    @SerialName("total_expense") val totalExpense: String,
    @SerialName("expense_details") val expenseDetails: ExpenseDetailObject? = null
)
