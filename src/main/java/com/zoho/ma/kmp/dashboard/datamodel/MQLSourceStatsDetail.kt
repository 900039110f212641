/*
 * Names one entry with its lead count and its percentage share kept as text.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class MQLSourceStatsDetail(
    val name: String,
    val leadsPercentage: String,
    val leadsCount: Int
)
