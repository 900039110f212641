/*
 * Groups analytics, budget split and expense split for a planner budget, with channel details
 * optional.
 */
package com.zoho.ma.kmp.planner.datamodel

import com.zoho.ma.kmp.planner.Budget.datamodel.ChannelDetail

data class Budget(
    val budgetAnalytics: BudgetAnalytics,
    val budgetSplit: BudgetSplit,
    val expenseSplit: ExpenseSplit,
    val channelDetails: List<ChannelDetail>? = null
)
