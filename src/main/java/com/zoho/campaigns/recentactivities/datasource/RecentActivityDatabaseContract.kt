/*
 * Local storage for recent activities: writing a page, optionally clearing old rows first, and
 * reading back all stored rows through the shared callback.
 */
package com.zoho.campaigns.recentactivities.datasource

import com.zoho.campaigns.recentactivities.domain.model.RecentActivity

interface RecentActivityDatabaseContract {

    fun insertRecentActivities(recentActivityList: List<RecentActivity>, shouldDeleteBeforeInsert: Boolean)

    fun getRecentActivities(callback: RecentActivityDataContract.GetRecentActivitiesCallback)

}
