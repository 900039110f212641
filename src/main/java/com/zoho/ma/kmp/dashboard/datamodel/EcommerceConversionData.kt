/*
 * Immutable holder pairing a Double value with its trend percentage, sign and field string.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceConversionData(
    val trendPercentage: Int,
    val field: String,
    val sign: String,
    val value: Double
)
