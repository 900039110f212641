/*
 * Holds an expense percentage string with an ExpenseDetail list that is null when omitted.
 */
package com.zoho.ma.kmp.planner.datamodel

data class ExpenseSplit(
    val expensePercentage: String,
    val expenseDetails: List<ExpenseDetail>? = null
)
