/*
 * Declares the local store for dashboard data: a read that answers through the dashboard callback,
 * and one insert for each kind of activity, each taking the request data the result was fetched
 * for.
 */
package com.zoho.campaigns.datasource.dashboard

import com.zoho.campaigns.domain.dashboard.model.CampaignActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.ContactActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData

interface DashboardDatabaseContract {
    fun getDashboardData(
        dashboardRequestData: DashboardRequestData,
        dashboardDataCallback: DashboardDataContract.GetDashboardDataCallback
    )

    fun insertCampaignActivity(
        dashboardRequestData: DashboardRequestData,
        campaignActivityResponseData: CampaignActivityResponseData
    )

    fun insertContactActivity(
        dashboardRequestData: DashboardRequestData,
        contactActivityResponseData: ContactActivityResponseData
    )
}
