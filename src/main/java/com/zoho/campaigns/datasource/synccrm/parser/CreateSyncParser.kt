/*
 * Pulls the sync ID out of the reply to a create-sync request and hands it to an
 * OnCreateSyncCallback. When the history data is absent or empty, it calls onDataNotAvailable with
 * NO_SERVER_DATA instead. Unlike the mapping parser, it checks no status code and reads the ID as
 * a string.
 */
package com.zoho.campaigns.datasource.synccrm.parser

import android.util.Log

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract

import org.json.JSONObject

class CreateSyncParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val dataCallback = callback as SyncCRMDataContract.OnCreateSyncCallback
        Log.d("Response ", "" + responseString)
        val response = JSONObject(responseString).getJSONObject("response")
        // A response object without syncHistoryDetails is treated as a failure, so getJSONObject
        // is never called on a missing key.
        if (response.has(SYNC_HISTORY_DETAIL)) {
            val syncHistoryObj = response.getJSONObject(SYNC_HISTORY_DETAIL)
            val syncHisArray = syncHistoryObj.getJSONArray(SYNC_HISTORY_ARRAY)
            // An empty syncHistoryArray also fails; when there are several entries, only the first
            // one's syncId is used.
            if (syncHisArray.length() > 0) {
                val historyObj = syncHisArray.getJSONObject(0)
                Log.d("SYNC_ID", "" + historyObj.getString(SYNC_ID))
                (callback as SyncCRMDataContract.OnCreateSyncCallback).onCreateSyncSuccessful(historyObj.getString(SYNC_ID))
            } else {
                callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            }
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }

    companion object {
        const val CODE = "code"
        const val SYNC_HISTORY_DETAIL = "syncHistoryDetails"
        const val SYNC_HISTORY_ARRAY = "syncHistoryArray"
        const val SYNC_ID = "syncId"
    }
}
