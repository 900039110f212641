/*
 * Carries one named expense decoded from JSON, with raw and display amounts kept as strings.
 */
package com.zoho.ma.kmp.planner.Budget.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys are required, so decoding fails if any is missing.
 */
@Serializable
data class ExpenseDetailObject(
    @SerialName("expense_formatted")
    val expenseFormatted: String,
    @SerialName("name")
    val name: String,
    @SerialName("expense")
    val expense: String,
)
