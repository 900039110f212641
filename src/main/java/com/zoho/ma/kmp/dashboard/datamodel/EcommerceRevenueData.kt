/*
 * Holds one revenue figure: an integer trend percentage plus several preformatted string fields.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceRevenueData(
    val trendPercentage : Int,
    val formattedRevenue: String,
    val field: String,
    val sign: String,
    val value: String
)
