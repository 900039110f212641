/*
 * Declares the single remote fetch, which reports through the shared dashboard callback.
 */
package com.zoho.campaigns.datasource.dashboard

import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData

interface DashboardNetworkContract {
    fun fetchDashboardData(dashboardRequestData: DashboardRequestData, callback: DashboardDataContract.GetDashboardDataCallback)
}
