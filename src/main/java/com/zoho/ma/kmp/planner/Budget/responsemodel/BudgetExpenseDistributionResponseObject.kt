/*
 * Wraps the expense distribution under the top-level JSON key budget, which is taken from the
 * property name.
 */
package com.zoho.ma.kmp.planner.Budget.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class BudgetExpenseDistributionResponseObject(
    val budget: BudgetExpenseDistributionObject
)
