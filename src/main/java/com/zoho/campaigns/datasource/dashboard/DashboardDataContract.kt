/*
 * Declares the entry point for dashboard data. A request type chooses the source, and results come
 * back through a callback with separate methods for campaign activity and contact activity, each
 * tagged with where the data came from.
 */
package com.zoho.campaigns.datasource.dashboard

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.dashboard.model.CampaignActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.ContactActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData

interface DashboardDataContract {
    fun getDashboardData(
        requestType: RequestType,
        dashboardRequestData: DashboardRequestData,
        getDashboardDataCallback: GetDashboardDataCallback
    )

    /**
     * Failures arrive through onDataNotAvailable, inherited from AppCallback.
     */
    interface GetDashboardDataCallback: AppDataSource.AppCallback {
        fun onCampaignActivityLoaded(
            campaignActivityResponseData: CampaignActivityResponseData,
            from: From
        )

        fun onContactActivityLoaded(
            contactActivityResponseData: ContactActivityResponseData,
            from: From
        )
    }
}
