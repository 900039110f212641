/*
 * Holds a live flag, a nullable time type and a lead stage list that defaults to empty.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardQualification(
    val isLive: Boolean,
    val timeType: String?,
    val leadStages: List<DashboardQualificationLeadStage> = emptyList()
)
