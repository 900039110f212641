/*
 * Parameters for one dashboard query: interval, week flag, module and user view.
 */
package com.zoho.campaigns.domain.dashboard.model

data class DashboardRequestData(
    val timeInterval: DashboardTimeInterval,
    val isWeekData: Boolean,
    val dashboardModule: DashboardModule,
    val userView: String
)
