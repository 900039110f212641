/*
 * Routes dashboard requests to a database source, a network source or both, and writes each
 * network result into the database before handing it on. A single shared instance is kept in the
 * companion object. For the combined request type, the same caller callback can receive results
 * from both sources.
 */
package com.zoho.campaigns.datasource.dashboard

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.dashboard.model.CampaignActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.ContactActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData

class DashboardDataManager private constructor(
    private val dashboardDatabaseContract: DashboardDatabaseContract,
    private val dashboardNetworkContract: DashboardNetworkContract
) : DashboardDataContract {
    companion object {
        private var instance: DashboardDataContract? = null

        fun newInstance(
            dashboardDatabaseContract: DashboardDatabaseContract,
            dashboardNetworkContract: DashboardNetworkContract
        ): DashboardDataContract {
            // Only the first call builds the instance; later calls return that instance and ignore
            // the contracts they are given.
            if (instance == null) {
                instance = DashboardDataManager(
                    dashboardDatabaseContract,
                    dashboardNetworkContract
                )
            }
            return instance!!
        }

    }

    override fun getDashboardData(
        requestType: RequestType,
        dashboardRequestData: DashboardRequestData,
        getDashboardDataCallback: DashboardDataContract.GetDashboardDataCallback
    ) {
        // Any request type other than the three handled here does nothing, and the callback is
        // never called.
        when (requestType) {
            RequestType.DATABASE_ONLY -> dashboardDatabaseContract.getDashboardData(
                dashboardRequestData,
                getDashboardDataCallback
            )
            RequestType.NETWORK_ONLY -> dashboardNetworkContract.fetchDashboardData(
                dashboardRequestData,
                // Caches network results in the database before forwarding them
                object : DashboardDataContract.GetDashboardDataCallback {
                    override fun onCampaignActivityLoaded(
                        campaignActivityResponseData: CampaignActivityResponseData,
                        from: From
                    ) {
                        // Insert is called before the caller's callback, passing the request data
                        // alongside the result.
                        dashboardDatabaseContract.insertCampaignActivity(
                            dashboardRequestData,
                            campaignActivityResponseData
                        )
                        getDashboardDataCallback.onCampaignActivityLoaded(
                            campaignActivityResponseData,
                            from
                        )
                    }

                    override fun onContactActivityLoaded(
                        contactActivityResponseData: ContactActivityResponseData,
                        from: From
                    ) {
                        dashboardDatabaseContract.insertContactActivity(
                            dashboardRequestData,
                            contactActivityResponseData
                        )
                        getDashboardDataCallback.onContactActivityLoaded(
                            contactActivityResponseData,
                            from
                        )
                    }

                    // Errors go straight to the caller, and nothing is written to the database.
                    override fun onDataNotAvailable(appError: AppError) {
                        getDashboardDataCallback.onDataNotAvailable(appError)
                    }
                }
            )
            // Recurses into both branches above, starting the database request first. The order in
            // which results arrive depends on the two contracts, and an error from either source
            // also reaches the one caller callback.
            RequestType.DATABASE_AND_NETWORK -> {
                getDashboardData(RequestType.DATABASE_ONLY, dashboardRequestData, getDashboardDataCallback)
                getDashboardData(RequestType.NETWORK_ONLY, dashboardRequestData, getDashboardDataCallback)
            }
            else -> { }
        }
    }
}
