/*
 * Immutable record pairing a name with two budget strings, one of them labelled formatted.
 */
package com.zoho.ma.kmp.planner.datamodel

data class BudgetDetail(
    val name: String,
    val budget: String,
    val budgetFormatted: String
)
