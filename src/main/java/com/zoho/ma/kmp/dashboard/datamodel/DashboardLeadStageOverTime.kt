/*
 * Wraps a list of lead stages over time, empty unless one is passed.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardLeadStageOverTime(
    val leadStages: List<LeadStageOverTime> = emptyList(),
)
