/*
 * Revenue is kept as a Long and as text, while expense and roi are strings only.
 */
package com.zoho.ma.kmp.planner.datamodel

data class RevenueAndDealsStats(
    val revenueFormatted: String,
    val closedWonDeals: Long,
    val revenue: Long,
    val expenseFormatted: String,
    val expense: String,
    val roi: String
)
