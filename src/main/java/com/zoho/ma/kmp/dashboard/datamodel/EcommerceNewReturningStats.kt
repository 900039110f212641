/*
 * Holds lists of revenue and conversion entries; either can be left out and then defaults to
 * empty.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceNewReturningStats(
    val revenue: List<EcommerceRevenueData> = emptyList(),
    val conversion: List<EcommerceConversionData> = emptyList(),
)
