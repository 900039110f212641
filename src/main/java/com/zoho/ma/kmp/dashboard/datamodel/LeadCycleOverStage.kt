/*
 * Describes one lead stage with string ids and percentage, an integer count, and required nested
 * report details.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class LeadCycleOverStage(
    val stageId: String,
    val stageName: String,
    val sign: String,
    val leadsPercentage: String,
    val stageReportDetails: LeadCycleOverStageDetails,
    val leadsCount: Int
)
