/*
 * Fetches dashboard data over the network and hands the raw response to DashboardDataParser, which
 * reports to the caller's callback. A request failure is passed straight to onDataNotAvailable.
 * newInstance creates one shared instance on first use and ignores its arguments on later calls.
 */
package com.zoho.campaigns.datasource.dashboard

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.dashboard.parser.DashboardDataParser
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData

class DashboardNetworkService private constructor(private val appNetworkService: AppNetworkService, private val urlFactory: UrlFactory) : DashboardNetworkContract {

    companion object {
        // Returns the shared instance, creating it on first use
        fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory): DashboardNetworkContract {
            if (instance == null) {
                instance = DashboardNetworkService(appNetworkService, urlFactory)
            }
            return instance as DashboardNetworkContract
        }

        /**
         * Starts null and is set once by the first newInstance call.
         */
        private var instance: DashboardNetworkContract? = null
    }

    /**
     * urlFactory derives the URL from the request data, so the module and interval decide what is
     * fetched.
     */
    override fun fetchDashboardData(dashboardRequestData: DashboardRequestData, callback: DashboardDataContract.GetDashboardDataCallback) {
        appNetworkService.getResponse(urlFactory.getDashboardDataUrl(dashboardRequestData), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                // The parser is given the callback directly, so it, not this class, reports parsed
                // results to the caller.
                DashboardDataParser(dashboardRequestData, responseString, callback).parse()
            }

            // Network errors are forwarded unchanged, with no retry or fallback to the database.
            override fun onFailed(appError: AppError) {
                callback.onDataNotAvailable(appError)
            }
        }, true)
    }
}
