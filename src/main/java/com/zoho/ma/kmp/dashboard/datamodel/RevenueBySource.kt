/*
 * Holds a list of RevenueSource items, which is empty when none is passed.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class RevenueBySource(
    val sources: List<RevenueSource> = emptyList()
)
