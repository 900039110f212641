/*
 * Builds the import history list from organization_imports and reports it to an
 * OnBulkImportHistoryCallback, with a flag for further pages. Each entry takes its id, file name,
 * status and row count from the item. It also gets a month header and a full date, which
 * getSectionHeaderDate and getDate derive from the completion time, or from the creation time when
 * the completion time is zero or absent. An empty array reports NO_SERVER_DATA.
 */
package com.zoho.campaigns.datasource.importcontacts.parser

import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract.OnBulkImportHistoryCallback
import com.zoho.campaigns.domain.importandcontacts.model.ImportHistoryList
import com.zoho.campaigns.util.DateTimeUtil

import org.json.JSONObject

class ImportHistoryParser(responseString: String, callback: AppCallback) :
    BaseParser(responseString, callback) {

    override fun parseSuccess() {
        callback as OnBulkImportHistoryCallback
        val importList = arrayListOf<ImportHistoryList>()

        val remoteResponse = JSONObject(responseString)

        val importHistoryArray = remoteResponse.getJSONArray(ORGANIZATION_IMPORTS)
        val importHistoryCount = importHistoryArray.length()
        var hasMore = false
        if (importHistoryCount > 0) {

            (0 until importHistoryCount).forEach { index ->

                val historyItem = importHistoryArray.getJSONObject(index)
                // optInt gives 0 when file_rows_count is missing or not numeric, so the row count
                // string is then "0".
                importList.add(
                    ImportHistoryList(
                        historyItem.getString(IMPORT_ID), historyItem.getString(FILE_NAME),
                        historyItem.getString(FILE_STATUS), getSectionHeaderDate(historyItem),
                        getDate(historyItem),historyItem.optInt(FILE_ROWS_COUNT).toString()
                    )
                )
            }

            // hasMore is true when the page is full: limit 10 with 10 items gives true, and 7
            // items give false.
            hasMore = importHistoryCount >= remoteResponse.getInt(LIMIT)

            (callback as OnBulkImportHistoryCallback).onBulkImportHistorySuccessful(importList, hasMore, From.NETWORK)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }

    }

    // Falls back to the import creation time while the import is not completed
    private fun getSectionHeaderDate(jsonObject: JSONObject): String {
        // optLong returns 0 for a missing key, so an absent completion time also selects the
        // creation time; the !! throws if DateTimeUtil returns null.
        return if (jsonObject.optLong(IMPORT_COMPLETED_MILLISECONDS) == 0.toLong()) {
            DateTimeUtil.getDateUsingMillis(jsonObject.optLong(IMPORT_CREATE_MILLISECONDS), "MMM yyyy")!!
        } else {
            DateTimeUtil.getDateUsingMillis(jsonObject.optLong(IMPORT_COMPLETED_MILLISECONDS), "MMM yyyy")!!
        }
    }

    /**
     * Uses the same timestamp choice as getSectionHeaderDate but with the dd MMM yyyy pattern, so
     * items sharing a month header still differ by day.
     */
    private fun getDate(jsonObject: JSONObject): String {
        return if (jsonObject.optLong(IMPORT_COMPLETED_MILLISECONDS) == 0.toLong()) {
            DateTimeUtil.getDateUsingMillis(jsonObject.optLong(IMPORT_CREATE_MILLISECONDS), "dd MMM yyyy")!!
        } else {
            DateTimeUtil.getDateUsingMillis(jsonObject.optLong(IMPORT_COMPLETED_MILLISECONDS), "dd MMM yyyy")!!
        }
    }

    companion object {

        const val LIMIT = "limit"

        const val CODE = "code"

        const val ORGANIZATION_IMPORTS = "organization_imports"

        private const val IMPORT_ID = "import_id"
        private const val FILE_NAME = "file_name"
        private const val FILE_STATUS = "import_status"
        private const val IMPORT_CREATE_MILLISECONDS = "imported_time_milliseconds_gmt"
        private const val IMPORT_COMPLETED_MILLISECONDS = "import_completed_time_milliseconds_gmt"
        private const val FILE_ROWS_COUNT = "file_rows_count"

    }

}
