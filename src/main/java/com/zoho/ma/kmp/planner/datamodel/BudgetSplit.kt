/*
 * Holds a balance, its formatted form and a percentage as strings, plus BudgetDetail entries that
 * default to null.
 */
package com.zoho.ma.kmp.planner.datamodel

data class BudgetSplit(
    val budgetBalance: String,
    val budgetBalanceFormatted: String,
    val budgetPercentage: String,
    val budgetDetails: List<BudgetDetail>? = null
)
