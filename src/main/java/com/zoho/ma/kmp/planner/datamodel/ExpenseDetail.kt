/*
 * Has the same shape as BudgetDetail for expenses: a name plus raw and formatted expense strings.
 */
package com.zoho.ma.kmp.planner.datamodel

data class ExpenseDetail(
    val name: String,
    val expense: String,
    val expenseFormatted: String
)
