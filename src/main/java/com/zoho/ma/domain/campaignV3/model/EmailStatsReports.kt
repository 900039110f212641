/*
 * Holds click and open report rows, each row a list of string cells.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailStatsReports(
    val clicks : List<List<String>>,
    val opens : List<List<String>>
)
