/*
 * Chooses between the cached table and the server for recent activities, based on RequestType, and
 * writes each page fetched from the server into the cache before passing it on to the caller.
 * Failures from either source are forwarded unchanged.
 */
package com.zoho.campaigns.recentactivities.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.recentactivities.datasource.RecentActivityDataContract.GetRecentActivitiesCallback
import com.zoho.campaigns.recentactivities.domain.model.RecentActivity

class RecentActivityDataManager(val recentActivityDatabaseContract: RecentActivityDatabaseContract, val recentActivityNetworkContract: RecentActivityNetworkContract) : RecentActivityDataContract {

    override fun getRecentActivities(requestType : RequestType, fromIndex: Int, range: Int, callback: GetRecentActivitiesCallback) {

        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                recentActivityDatabaseContract.getRecentActivities(callback)
            }
            RequestType.NETWORK_ONLY -> {
                recentActivityNetworkContract.getRecentActivities(fromIndex, range, object : GetRecentActivitiesCallback {
                    override fun onRecentActivitiesLoaded(recentActivityList: List<RecentActivity>, isLoadMoreAvailable: Boolean, from: From) {
                        // A page starting at index 0 replaces the cached rows; any later page is
                        // appended to them.
                        recentActivityDatabaseContract.insertRecentActivities(recentActivityList, fromIndex == 0)
                        callback.onRecentActivitiesLoaded(recentActivityList,isLoadMoreAvailable, from)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        callback.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // The database lookup is started first and the network one second, so the caller
                // can receive two results for one request, told apart by their From value, or a
                // missing-local-data error followed by network data.
                getRecentActivities(RequestType.DATABASE_ONLY, fromIndex, range,callback)
                getRecentActivities(RequestType.NETWORK_ONLY, fromIndex, range,callback)
            }
            else -> {
            }
        }

    }

    companion object {

        private var instance : RecentActivityDataContract? = null

        /**
         * Returns the first manager ever created; arguments passed on later calls are ignored.
         */
        fun newInstance(recentActivityDatabaseContract: RecentActivityDatabaseContract, recentActivityNetworkContract: RecentActivityNetworkContract): RecentActivityDataContract {
            if (instance == null) {
                instance = RecentActivityDataManager(recentActivityDatabaseContract, recentActivityNetworkContract)
            }
            return instance!!
        }

    }
}
