/*
 * Holds budget and expense totals as raw and formatted strings, plus acquired leads and cpa with
 * its currency.
 */
package com.zoho.ma.kmp.planner.datamodel

data class BudgetAnalytics(
    val totalBudgetFormatted: String,
    val totalExpenseFormatted: String,
    val totalBudget: String,
    val totalExpense: String,
    val acquiredLeads: Long,
    val cpaCurrency: String,
    val cpa: String
)
