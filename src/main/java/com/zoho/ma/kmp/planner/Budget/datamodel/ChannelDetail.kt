/*
 * Holds one channel's budget figures as strings, each raw amount paired with a formatted one; only
 * name and the expense pair are required.
 */
package com.zoho.ma.kmp.planner.Budget.datamodel

data class ChannelDetail(
    val name: String,
    val budget: String? = null,
    val budgetFormatted: String? = null,
    val expense: String,
    val expenseFormatted: String,
    val balance: String? = null,
    val balanceFormatted: String? = null,
    val expensePercentage: String? = null,
    val cpa: String? = null,
    val isOverBudget: Boolean? = null
)
