/*
 * One lead stage row; sign and percentage stay null unless supplied.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardQualificationLeadStage(
    val stageName: String,
    val sign: String? = null,
    val leadsPercentage: String? = null,
    val leadsCount: Int
)
