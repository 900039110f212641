/*
 * Bundles stage-level lead figures with a live flag and a nullable time type; stages default to
 * empty.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class MQLSourceStats(
    val leadStages: List<MQLSourceStatsDetail> = listOf(),
    val isLive: Boolean,
    val timeType: String?
)
