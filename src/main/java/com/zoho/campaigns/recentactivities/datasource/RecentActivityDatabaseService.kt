/*
 * Stores recent activities through AppDatabaseService and reads them back as RecentActivity
 * objects for the data manager. A read returns every stored row, newest first by the millisecond
 * timestamp, in one callback. A write maps each activity onto the same six columns and either
 * appends to the table or replaces it in one bulk call.
 */
package com.zoho.campaigns.recentactivities.datasource

import android.content.ContentValues
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.RecentActivitiesEntry
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.isNotEmpty
import com.zoho.campaigns.recentactivities.domain.model.RecentActivity

class RecentActivityDatabaseService(private val appDatabaseService: AppDatabaseService) : RecentActivityDatabaseContract {

    override fun getRecentActivities(callback: RecentActivityDataContract.GetRecentActivitiesCallback) {

        // Null projection, selection and arguments ask for every column of every row.
        val cursor = appDatabaseService.query(RecentActivitiesEntry.CONTENT_URI, null, null, null,
                "recentsrealtime DESC")

        // use closes the cursor after the callback has run, even when the callback throws.
        cursor.use {

            if (cursor != null && cursor.isNotEmpty()) {

                val recentActivityList = arrayListOf<RecentActivity>()

                while (cursor.moveToNext()) {

                    // The recentacticon column holds the module type, and recentactuserid holds
                    // the actionBy value taken from the server.
                    val recentActivity = RecentActivity(
                            cursor.getString("recentacticon"),
                            cursor.getString("recentactcontent"),
                            cursor.getString("recentactuserid"),
                            cursor.getString("recentactdate"),
                            cursor.getString("recentacttime"),
                            cursor.getLong(cursor.getColumnIndex("recentsrealtime")))

                    recentActivityList.add(recentActivity)

                }
                // The whole cache is returned at once, so there is never a further page to load.
                callback.onRecentActivitiesLoaded(recentActivityList,false, From.DATABASE)

            } else {
                callback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }

        }

    }

    override fun insertRecentActivities(recentActivityList: List<RecentActivity>, shouldDeleteBeforeInsert: Boolean) {
        val contentValueList = arrayListOf<ContentValues>()
        recentActivityList.forEach {
            val values = ContentValues()
            values.put("recentacticon", it.modeType)
            values.put("recentactcontent", it.content)
            values.put("recentactuserid", it.user)
            values.put("recentactdate", it.date)
            values.put("recentacttime", it.time)
            values.put("recentsrealtime", it.timeInMillis)
            contentValueList.add(values)
        }

        // An empty list touches nothing, so an empty first page does not clear old cached rows.
        if (contentValueList.size > 0) {
            if (shouldDeleteBeforeInsert) {
                appDatabaseService.deleteAndBulkInsert(RecentActivitiesEntry.CONTENT_URI, contentValueList.toTypedArray())
            } else {
                appDatabaseService.bulkInsert(RecentActivitiesEntry.CONTENT_URI, contentValueList.toTypedArray())
            }
        }
    }

    companion object {

        private var instance : RecentActivityDatabaseContract? = null

        /**
         * Returns the first service ever created; database services passed in later are ignored.
         */
        fun newInstance(appDatabaseService: AppDatabaseService): RecentActivityDatabaseContract {
            if (instance == null) {
                instance = RecentActivityDatabaseService(appDatabaseService)
            }
            return instance!!
        }
    }

}
