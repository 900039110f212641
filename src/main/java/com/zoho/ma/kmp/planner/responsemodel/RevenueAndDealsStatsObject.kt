/*
 * Maps revenue statistics JSON keys to Kotlin properties; no field has a default, so any missing
 * key fails decoding.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Revenue and closed_won_deals decode as numbers, but expense and roi decode as strings.
 */
@Serializable
data class RevenueAndDealsStatsObject(
    @SerialName("revenue_formatted") val revenueFormatted: String,
    @SerialName("closed_won_deals") val closedWonDeals: Long,
    @SerialName("revenue") val revenue: Long,
    @SerialName("expense_formatted") val expenseFormatted: String,
    @SerialName("expense") val expense: String,
    @SerialName("roi") val roi: String,
)
