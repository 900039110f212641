/*
 * Decodes a name with raw and formatted budget strings; the formatted value is read from the
 * budget_formatted JSON key.
 */
package com.zoho.ma.kmp.planner.Budget.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BudgetDetailObject(
    val name: String,
    @SerialName("budget_formatted")
    val budgetFormatted : String,
    val budget: String
)
