/*
 * Groups a stage's dated lead counts; the list defaults to empty when none are passed.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class LeadStageOverTime(
    val stageId: String,
    val stageName: String,
    val stageReportDetails: List<LeadStageOverTimeDetail> = listOf()
)
