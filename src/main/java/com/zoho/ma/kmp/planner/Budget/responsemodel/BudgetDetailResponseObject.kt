/*
 * Wraps one BudgetResponseObject decoded from the JSON budget key.
 */
package com.zoho.ma.kmp.planner.Budget.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class BudgetDetailResponseObject(
    val budget: BudgetResponseObject
)
