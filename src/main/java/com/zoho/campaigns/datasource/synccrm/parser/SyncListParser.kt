/*
 * Parses the syncList array into SyncHistoryList rows and reports them to OnGetSyncListCallback
 * with a load-more flag and From.NETWORK. Each row's dates come from its modified timestamp when
 * present, otherwise from its created timestamp. The chosen timestamp is formatted twice, once as
 * a month header ("MMM yyyy") and once as a full day ("dd MMM yyyy"). An empty array reports
 * NO_SERVER_DATA instead.
 */
package com.zoho.campaigns.datasource.synccrm.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryList
import com.zoho.campaigns.util.DateTimeUtil
import org.json.JSONObject

class SyncListParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        val syncListCallback: SyncCRMDataContract.OnGetSyncListCallback = callback as SyncCRMDataContract.OnGetSyncListCallback
        val syncHistoryLists = arrayListOf<SyncHistoryList>()
        val syncListJSONObject = JSONObject(responseString)
        // The "response" wrapper and its syncList array are both required; getJSONObject and
        // getJSONArray throw when either is missing.
        val responseJSONObject = syncListJSONObject.getJSONObject("response")
        val syncListJSONArray = responseJSONObject.getJSONArray(SYNC_LIST)
        val syncListLength = syncListJSONArray.length()
        if (syncListLength > 0) {
            for (i in 0 until syncListLength) {
                val syncListObject = syncListJSONArray.getJSONObject(i)
                syncHistoryLists.add(
                        SyncHistoryList(
                                syncListObject.getString(SYNC_ID),
                                syncListObject.getString(SYNC_NAME),
                                syncListObject.getString(STATUS),
                                getSectionHeaderDate(syncListObject),
                                getDate(syncListObject)
                        )
                )
            }

            // Load-more is true when the page is full: for example, limit 20 with 20 rows gives
            // true, and 13 rows gives false.
            val syncListLimit = responseJSONObject.getInt(LIMIT)
            (callback as SyncCRMDataContract.OnGetSyncListCallback).onGetSyncListSuccessful(syncHistoryLists, syncListLength >= syncListLimit, From.NETWORK)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }

    private fun getSectionHeaderDate(responseObject: JSONObject): String {
        // An absent or empty ticketModifiedDatems selects the created timestamp instead; optLong
        // yields 0 if the chosen key is also missing.
        return if (responseObject.optString(SYNC_COMPLETED_MILLISECONDS) == "") {
            // The !! throws if DateTimeUtil returns null for the given millis and pattern.
            DateTimeUtil.getDateUsingMillis(responseObject.optLong(SYNC_CREATE_MILLISECONDS), "MMM yyyy")!!
        } else {
            DateTimeUtil.getDateUsingMillis(responseObject.optLong(SYNC_COMPLETED_MILLISECONDS), "MMM yyyy")!!
        }
    }

    /**
     * This uses the same selection rule as getSectionHeaderDate, so a row's day and its month
     * header always come from the same timestamp.
     */
    private fun getDate(responseObject: JSONObject): String {
        return if (responseObject.optString(SYNC_COMPLETED_MILLISECONDS) == "") {
            DateTimeUtil.getDateUsingMillis(responseObject.optLong(SYNC_CREATE_MILLISECONDS), "dd MMM yyyy")!!
        } else {
            DateTimeUtil.getDateUsingMillis(responseObject.optLong(SYNC_COMPLETED_MILLISECONDS), "dd MMM yyyy")!!
        }
    }

    companion object {
        const val CODE = "code"
        const val SYNC_LIST = "syncList"
        private const val SYNC_ID = "issyncId"
        private const val SYNC_NAME = "syncDescription"
        private const val STATUS = "status"
        private const val SYNC_CREATE_MILLISECONDS = "ticketCreatedDatems"
        private const val SYNC_COMPLETED_MILLISECONDS = "ticketModifiedDatems"
        const val LIMIT = "limit"
    }
}
