/*
 * Caches dashboard activity for each time interval in local tables and reads it back for the
 * dashboard callbacks. Writes go through insertCampaignActivity and insertContactActivity. Each
 * one stores the headline totals in the local cache data source and replaces that interval's rows
 * in the database. Reads go through getDashboardData, which picks a query by module and rebuilds
 * the response object, sorted by date, with the totals read back from the cache data source. Both
 * results and misses reach the caller through GetDashboardDataCallback, and results are tagged
 * From.DATABASE.
 */
package com.zoho.campaigns.datasource.dashboard

import android.content.ContentValues
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.CampaignActivityEntry
import com.zoho.campaigns.data.local.ContactActivityEntry
import com.zoho.campaigns.domain.dashboard.model.CampaignActivity
import com.zoho.campaigns.domain.dashboard.model.CampaignActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.ContactActivity
import com.zoho.campaigns.domain.dashboard.model.ContactActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.DashboardModule
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData
import com.zoho.campaigns.domain.dashboard.model.DashboardTimeInterval
import com.zoho.campaigns.ktextensions.getLong
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.isNotEmpty

/**
 * The rows live behind appDatabaseService and the per-interval totals behind
 * dashboardLocalCacheDataSource, so one cached response is split across both stores.
 */
class DashboardDatabaseService private constructor(val appDatabaseService: AppDatabaseService, private val dashboardLocalCacheDataSource: DashboardLocalCacheDataSource) : DashboardDatabaseContract {

    /**
     * newInstance only builds an instance while instance is null, so arguments passed on any later
     * call are ignored.
     */
    companion object {
        // Returns the shared instance, creating it on first use
        fun newInstance(appDatabaseService: AppDatabaseService, dashboardLocalCacheDataSource: DashboardLocalCacheDataSource): DashboardDatabaseContract {
            if (instance == null) {
                instance = DashboardDatabaseService(appDatabaseService, dashboardLocalCacheDataSource)
            }
            // instance was set just above if it was null, so the cast only drops the nullable
            // type.
            return instance as DashboardDatabaseContract
        }

        /**
         * Starts null and is assigned once, by the first newInstance call.
         */
        private var instance: DashboardDatabaseContract? = null
    }

    /**
     * Returns nothing itself; the outcome arrives later through one of the callback's methods.
     */
    override fun getDashboardData(dashboardRequestData: DashboardRequestData, dashboardDataCallback: DashboardDataContract.GetDashboardDataCallback) {
        // Any module other than CAMPAIGNS or CONTACTS falls into the empty branch, and the
        // callback is never invoked for it.
        when (dashboardRequestData.dashboardModule) {
            DashboardModule.CAMPAIGNS -> getCampaignActivity(dashboardRequestData, dashboardDataCallback)
            DashboardModule.CONTACTS -> getContactActivity(dashboardRequestData, dashboardDataCallback)
            else -> {
            }
        }
    }

    /**
     * The steps run in order: store the total, delete the interval's old rows, then insert the new
     * ones. Rows from an earlier fetch of the same interval therefore never mix with fresh rows.
     */
    override fun insertCampaignActivity(
        dashboardRequestData: DashboardRequestData,
        campaignActivityResponseData: CampaignActivityResponseData
    ) {
        // The total is written even when the list is null or empty, so it can outlive the rows
        // that are cleared below.
        dashboardLocalCacheDataSource.insertTotalSentCampaignCount(
            totalSentCampaignCount = campaignActivityResponseData.totalSentCampaignCount,
            timeInterval = dashboardRequestData.timeInterval
        )
        // Replace any rows already cached for this interval
        appDatabaseService.delete(
            CampaignActivityEntry.CONTENT_URI,
            "interval = ?",
            arrayOf(dashboardRequestData.timeInterval.value)
        )
        // Column names here must match the ones getCampaignActivity reads back: date, date_millis
        // and sent_count.
        val campaignActivityList = arrayListOf<ContentValues>()
        // A null list adds no rows, so after the delete above this interval reads back as
        // NO_LOCAL_DATA.
        campaignActivityResponseData.campaignActivityList?.let { campaignActivityItemList ->
            campaignActivityItemList.forEachIndexed { _, campaignActivity ->
                ContentValues().run {
                    // Every row is tagged with the interval value, which the delete and the query
                    // both filter on.
                    put("interval", dashboardRequestData.timeInterval.value)
                    put("date", campaignActivity.date)
                    put("date_millis", campaignActivity.dateMillis)
                    put("sent_count", campaignActivity.sentCount)
                    campaignActivityList.add(this)
                }
            }
        }

        // bulkInsert is skipped for an empty list, but the old rows have already been deleted.
        if (campaignActivityList.size > 0) {
            // The array is sized to the list and filled by toArray. With 3 items, all 3 slots are
            // filled, so requireNoNulls does not throw.
            val valuesList = arrayOfNulls<ContentValues>(campaignActivityList.size)
            campaignActivityList.toArray(valuesList)
            appDatabaseService.bulkInsert(CampaignActivityEntry.CONTENT_URI, valuesList.requireNoNulls())
        }

    }

    /**
     * Follows the same order as insertCampaignActivity, but stores two totals before replacing the
     * rows.
     */
    override fun insertContactActivity(
        dashboardRequestData: DashboardRequestData,
        contactActivityResponseData: ContactActivityResponseData
    ) {
        dashboardLocalCacheDataSource.insertTotalContactCount(
            totalContactCount = contactActivityResponseData.totalSubscriberCount,
            timeInterval = dashboardRequestData.timeInterval
        )
        dashboardLocalCacheDataSource.insertTotalDoNotMailCount(
            totalDoNotMailCount = contactActivityResponseData.totalDoNotMailCount,
            timeInterval = dashboardRequestData.timeInterval
        )
        // Replace any rows already cached for this interval
        appDatabaseService.delete(
            ContactActivityEntry.CONTENT_URI,
            "interval = ?",
            arrayOf(dashboardRequestData.timeInterval.value)
        )
        // The column names differ from the campaign table (date_as_millis, subscribers_count,
        // un_subscribers_count), and getContactActivity must use the same ones.
        val contactActivityList = arrayListOf<ContentValues>()
        // A null list leaves the interval with no contact rows, so later reads report error code
        // 2001.
        contactActivityResponseData.contactActivityList?.let { contactActivityItemList ->
            contactActivityItemList.forEachIndexed { _, contactActivity ->
                ContentValues().run {
                    put("interval", dashboardRequestData.timeInterval.value)
                    put("date", contactActivity.date)
                    put("date_as_millis", contactActivity.dateAsMillis)
                    put("subscribers_count", contactActivity.subscriberCount)
                    // doNotMailCount is stored under un_subscribers_count and read back into
                    // doNotMailCount.
                    put("un_subscribers_count", contactActivity.doNotMailCount)
                    contactActivityList.add(this)
                }
            }
        }
        if (contactActivityList.size > 0) {
            val valuesList = arrayOfNulls<ContentValues>(contactActivityList.size)
            contactActivityList.toArray(valuesList)
            appDatabaseService.bulkInsert(ContactActivityEntry.CONTENT_URI, valuesList.requireNoNulls())
        }

    }

    /**
     * Queries with no sort order, so the order of the rows is set by the in-memory sort below
     * rather than by the database.
     */
    private fun getCampaignActivity(
        dashboardRequestData: DashboardRequestData,
        dashboardDataCallback: DashboardDataContract.GetDashboardDataCallback
    ) {
        // use closes the cursor on every path, including when a callback throws.
        appDatabaseService.query(
            CampaignActivityEntry.CONTENT_URI, null, "interval = ?",
            arrayOf(dashboardRequestData.timeInterval.value), null
        ).use { cursor ->
            if (cursor != null && cursor.isNotEmpty()) {
                // Each row becomes one CampaignActivity. sent_count is read as a string, while
                // date_millis is read as a long for sorting.
                val campaignActivityList = arrayListOf<CampaignActivity>()
                while (cursor.moveToNext()) {
                    campaignActivityList.add(
                        CampaignActivity(
                            date = cursor.getString("date"),
                            sentCount = cursor.getString("sent_count"),
                            dateMillis = cursor.getLong("date_millis")
                        )
                    )
                }
                // Sorts ascending by dateMillis. For example, rows with 300, 100 and 200 are
                // delivered as 100, 200, 300.
                if (campaignActivityList.size > 1)
                    campaignActivityList.sortBy { campaignActivity -> campaignActivity.dateMillis }
                // The total is read from the cache data source for the same interval, not from the
                // rows.
                dashboardDataCallback.onCampaignActivityLoaded(
                    CampaignActivityResponseData(
                        campaignActivityList = campaignActivityList,
                        totalSentCampaignCount = dashboardLocalCacheDataSource.getTotalSentCampaignCount(
                            timeInterval = dashboardRequestData.timeInterval
                        ),
                        timeInterval = dashboardRequestData.timeInterval
                    ), From.DATABASE
                )
            } else {
                // A null or empty cursor reports NO_LOCAL_DATA with code 2000, which marks the
                // campaign path. The contact path uses 2001.
                dashboardDataCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA).apply {
                    errorCode = 2000
                })
            }
        }
    }

    /**
     * Mirrors getCampaignActivity for the contact table, and adds a second total.
     */
    private fun getContactActivity(
        dashboardRequestData: DashboardRequestData,
        dashboardDataCallback: DashboardDataContract.GetDashboardDataCallback
    ) {
        appDatabaseService.query(
            ContactActivityEntry.CONTENT_URI, null, "interval = ?",
            arrayOf(dashboardRequestData.timeInterval.value), null
        ).use { cursor ->
            if (cursor != null && cursor.isNotEmpty()) {
                // subscriberCount and doNotMailCount are read as strings, while dateAsMillis is
                // read as a long for the sort.
                val contactActivityList = arrayListOf<ContactActivity>()
                while (cursor.moveToNext()) {
                    contactActivityList.add(
                        ContactActivity(
                            date = cursor.getString("date"),
                            dateAsMillis = cursor.getLong("date_as_millis"),
                            subscriberCount = cursor.getString("subscribers_count"),
                            doNotMailCount = cursor.getString("un_subscribers_count")
                        )
                    )
                }
                // Sorts ascending by dateAsMillis, because the query gives no order.
                if (contactActivityList.size > 1)
                    contactActivityList.sortBy { contactActivity -> contactActivity.dateAsMillis }
                // Both totals come from the cache data source for the requested interval.
                dashboardDataCallback.onContactActivityLoaded(
                    ContactActivityResponseData(
                        contactActivityList = contactActivityList,
                        totalSubscriberCount = dashboardLocalCacheDataSource.getTotalContactCount(
                            timeInterval = dashboardRequestData.timeInterval
                        ),
                        totalDoNotMailCount = dashboardLocalCacheDataSource.getTotalDoNotMailCount(
                            timeInterval = dashboardRequestData.timeInterval
                        ),
                        timeInterval = dashboardRequestData.timeInterval
                    ), From.DATABASE
                )
            } else {
                // Code 2001 separates a missing contact cache from a missing campaign cache
                // (2000).
                dashboardDataCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA).apply {
                    errorCode = 2001
                })
            }
        }

    }

    /**
     * Keeps the headline totals per interval outside the activity tables. Each insert is paired
     * with a get, and the insert methods above always write them before the rows.
     */
    interface DashboardLocalCacheDataSource {
        fun insertTotalSentCampaignCount(totalSentCampaignCount: Int, timeInterval: DashboardTimeInterval)
        fun getTotalSentCampaignCount(timeInterval: DashboardTimeInterval): Int
        fun insertTotalContactCount(totalContactCount: Int, timeInterval: DashboardTimeInterval)
        fun getTotalContactCount(timeInterval: DashboardTimeInterval): Int
        fun insertTotalDoNotMailCount(totalDoNotMailCount: Int, timeInterval: DashboardTimeInterval)
        fun getTotalDoNotMailCount(timeInterval: DashboardTimeInterval): Int
    }
}
