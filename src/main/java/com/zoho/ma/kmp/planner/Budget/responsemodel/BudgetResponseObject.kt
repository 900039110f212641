/*
 * Holds a budget summary that kotlinx.serialization decodes from JSON, with each snake_case key
 * mapped to a property by SerialName. Totals, balances, cost per acquisition and percentages
 * arrive as strings, several with a currency or formatted companion, while the nested budget,
 * channel, budget and expense detail data are optional.
 */
package com.zoho.ma.kmp.planner.Budget.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the budget and the three lists have defaults, so only they may be missing; any other absent
 * key makes decoding throw, and aquired_leads must be a JSON number that fits a Long.
 */
@Serializable
data class BudgetResponseObject(
    @SerialName("total_expense") val totalExpense: String,
    @SerialName("budget") val budget: BudgetObject? = null,
    @SerialName("total_activity_budget_formatted") val totalActivityBudgetFormatted: String,
    @SerialName("total_budget") val totalBudget: String,
    @SerialName("total_budget_currency") val totalBudgetCurrency: String,
    @SerialName("budget_balance") val budgetBalance: String,
    @SerialName("budget_balance_formatted") val budgetBalanceFormatted: String,
    @SerialName("budget_percentage") val budgetPercentage: String,
    @SerialName("total_activity_budget") val totalActivityBudget: String,
    @SerialName("total_budget_formatted") val totalBudgetFormatted: String,
    @SerialName("channel_details") val channelDetails: List<ChannelDetailObject>? = null,
    @SerialName("total_expense_currency") val totalExpenseCurrency: String,
    @SerialName("total_expense_formatted") val totalExpenseFormatted: String,
    @SerialName("aquired_leads") val aquiredLeads: Long,
    @SerialName("cpa") val cpa: String,
    @SerialName("cpa_currency") val cpaCurrency: String,
    @SerialName("expense_percentage") val expensePercentage: String,
    @SerialName("budget_details") val budgetDetails: List<BudgetDetailObject>? = null,
    @SerialName("expense_details") val expenseDetails: List<ExpenseDetailObject>? = null,
)
