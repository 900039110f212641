/*
 * Turns the reply to a create-mapping-for-sync request into a sync ID and status for an
 * OnCreateMappingForSyncCallback, or reports NO_SERVER_DATA. BaseParser supplies responseString
 * and callback, and parseSuccess casts the callback, so it must implement
 * OnCreateMappingForSyncCallback.
 */
package com.zoho.campaigns.datasource.synccrm.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract

import org.json.JSONObject

class CreateSyncMappingParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val dataCallback = callback as SyncCRMDataContract.OnCreateMappingForSyncCallback
        val object1 = JSONObject(responseString)
        // Only a top-level code of exactly 200 counts as success; a missing code or a value such
        // as 400 takes the else branch.
        if (object1.has(CODE) && object1.getInt(CODE) == 200) {
            val response = object1.getJSONObject("response")
            val syncHistoryObj = response.getJSONObject(SYNC_HISTORY_DETAIL)
            val syncHisArray = syncHistoryObj.getJSONArray(SYNC_HISTORY_ARRAY)
            // Only the first history entry is read, and its syncId is passed on as a Double
            // alongside the status string.
            val historyObj = syncHisArray.getJSONObject(0)
            (callback as SyncCRMDataContract.OnCreateMappingForSyncCallback).onCreateMappingForSyncSuccessful(historyObj.getDouble(SYNC_ID), historyObj.getString(SYNC_STATUS))
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }

    companion object {
        const val CODE = "code"
        const val SYNC_HISTORY_DETAIL = "syncHistoryDetails"
        const val SYNC_HISTORY_ARRAY = "syncHistoryArray"
        const val SYNC_ID = "syncId"
        const val SYNC_STATUS = "status"
    }
}
