/*
 * Builds a SyncHistoryDetail from the syncDetails object and an optional syncHistory array, then
 * passes it to OnGetSyncDetailsCallback with a load-more flag and From.NETWORK. History rows are
 * collected into syncHistoryDetailData, the same list the local reportSyncDetails captures, so
 * reporting after the loop is what makes the rows appear in the result. The flag is true only when
 * the returned history reaches totalHistory.
 */
package com.zoho.campaigns.datasource.synccrm.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetail
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetailData
import com.zoho.campaigns.util.DateTimeUtil
import org.json.JSONObject

class SyncDetailParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        val syncDetailsCallback: SyncCRMDataContract.OnGetSyncDetailsCallback = callback as SyncCRMDataContract.OnGetSyncDetailsCallback
        val syncHistoryDetailData = arrayListOf<SyncHistoryDetailData>()
        val responseJSONObject = JSONObject(responseString)
        // The "response" wrapper is required; getJSONObject throws when it is absent.
        val responseObject = responseJSONObject.getJSONObject("response")
        val syncDetailObject = responseObject.getJSONObject(SYNC_DETAILS)
        // The sync's details with the history parsed so far; the flag tells whether more history can
        // be loaded.
        fun reportSyncDetails(isLoadMoreAvailable: Boolean) = syncDetailsCallback.onGetSyncDetailsSuccessful(
                SyncHistoryDetail(
                        syncDetailObject.getString(SYNC_NAME),
                        syncDetailObject.getString(STATUS),
                        "23-01-2021",
                        "12:30",
                        syncDetailObject.getString(MAPPED_LIST_NAME),
                        syncDetailObject.getString(MODULE_DISPLAY_NAME),
                        syncDetailObject.getString(CUSTOM_VIEW),
                        syncDetailObject.getString(MAPPED_LIST_NAME),
                        syncDetailObject.getString(LIST_FETCH_TIME),
                        syncHistoryDetailData
                ),
                isLoadMoreAvailable,
                From.NETWORK
        )
        if (responseObject.has(SYNC_HISTORY)) {
            val syncHistoryJSONArray = responseObject.getJSONArray(SYNC_HISTORY)
            val syncHistoryLength = syncHistoryJSONArray.length()
            // History entries are only parsed when syncHistory has at least one entry; an empty
            // syncHistory reports the sync details with no history.
            if (syncHistoryLength > 0) {
                for (i in 0 until syncHistoryLength) {
                    val syncHistoryObject = syncHistoryJSONArray.getJSONObject(i)
                    // The helper returns a pair taken apart as (time, date); the !! below throws a
                    // NullPointerException if either part is null.
                    val (time, date) = DateTimeUtil.getTimeAndDateFromMillis(syncHistoryObject.getLong(COMMPLETED_TIME_IN_MILLI_SECONDS))
                    // Each history entry is built with its final flag set to false.
                    syncHistoryDetailData.add(SyncHistoryDetailData(
                            syncHistoryObject.getString(SYNC_HISTORY_ID),
                            syncHistoryObject.getString(FILE_NAME),
                            syncHistoryObject.getString(STATUS),
                            date!!,
                            time!!,
                            syncHistoryObject.getInt(NEW_ROWS),
                            syncHistoryObject.getInt(RE_ACTIVATED_ROWS),
                            syncHistoryObject.getInt(DUPLICATE_ROWS),
                            syncHistoryObject.getInt(IGNORED_ROWS),
                            syncHistoryObject.getInt(TOTAL_ROWS),
                            false
                    ))
                }
                // totalHistory is read only when history is non-empty, so it is required only
                // then. For example, with totalHistory 10, ten parsed entries give true and seven
                // give false.
                val syncDetailLimit = responseObject.getInt(LIMIT)
                reportSyncDetails(syncHistoryLength >= syncDetailLimit)
            } else {
                reportSyncDetails(false)
            }
        } else if (responseObject.has(SYNC_DETAILS)) {
            // Without syncHistory the details are still reported, with an empty history list and
            // no load-more.
            reportSyncDetails(false)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }

    companion object {
        const val CODE = "code"
        const val SYNC_DETAILS = "syncDetails"
        private const val SYNC_NAME = "syncDescription"
        private const val STATUS = "status"
        private const val MAPPED_LIST_NAME = "listName"
        private const val CUSTOM_VIEW = "customView"
        private const val MODULE_DISPLAY_NAME = "moduleDisName"
        private const val SYNC_CREATED_TIME = "syncCreatedDate"
        private const val LIST_FETCH_TIME = "lastFetchTime"
        const val SYNC_HISTORY = "syncHistory"
        private const val COMMPLETED_TIME_IN_MILLI_SECONDS = "timeInMillis"
        private const val FILE_NAME = "fileName"
        private const val SYNC_HISTORY_ID = "syncHistoryId"
        private const val NEW_ROWS = "newRows"
        private const val RE_ACTIVATED_ROWS = "reactivatedRows"
        private const val DUPLICATE_ROWS = "dupRows"
        private const val IGNORED_ROWS = "ignoRows"
        private const val TOTAL_ROWS = "fileRows"
        const val LIMIT = "totalHistory"
    }
}
