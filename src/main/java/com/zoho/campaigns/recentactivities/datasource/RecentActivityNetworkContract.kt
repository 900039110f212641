/*
 * Server source for one page of recent activities, starting at fromIndex.
 */
package com.zoho.campaigns.recentactivities.datasource

interface RecentActivityNetworkContract {
    fun getRecentActivities(fromIndex: Int, range : Int, callback: RecentActivityDataContract.GetRecentActivitiesCallback)
}
