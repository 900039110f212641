/*
 * Immutable record of one source's lead, visit and won-deal counts, each with a percentage string.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class RevenueSource(
    val sourceName: String,
    val leadsPercentage:String,
    val leadsCount:Int,
    val visitsPercentage: String,
    val visitsCount:Int,
    val revenue:String,
    val dealsWon:Int,
    val dealsWonPercentage: String,
    val sourceId:String
)
