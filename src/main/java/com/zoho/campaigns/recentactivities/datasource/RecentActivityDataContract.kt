/*
 * Defines how callers request a page of recent activities and the callback that receives them,
 * with a flag saying whether a further page may exist and the source they came from.
 */
package com.zoho.campaigns.recentactivities.datasource

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.recentactivities.domain.model.RecentActivity

interface RecentActivityDataContract {

    fun getRecentActivities(requestType: RequestType, fromIndex: Int, range: Int, callback: GetRecentActivitiesCallback)

    interface GetRecentActivitiesCallback : AppDataSource.AppCallback {
        fun onRecentActivitiesLoaded(recentActivityList: List<RecentActivity>, isLoadMoreAvailable: Boolean, from: From)
    }
}
