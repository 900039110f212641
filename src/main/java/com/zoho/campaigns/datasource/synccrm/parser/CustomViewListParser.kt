/*
 * Builds the list of CRM custom views from a top-level custom_views array and delivers it to an
 * OnGetCustomViewsCallback. Each entry's id is paired with its display_value in a CustomViewList.
 * An empty array is reported through onDataNotAvailable instead of as an empty list.
 */
package com.zoho.campaigns.datasource.synccrm.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.CustomViewList

import java.util.ArrayList

import org.json.JSONObject

class CustomViewListParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val dataCallback = callback as SyncCRMDataContract.OnGetCustomViewsCallback
        val customViewList = ArrayList<CustomViewList>()
        val data = JSONObject(responseString).getJSONArray(CUSTOM_VIEWS)
        val dataSize = data.length()
        // Every entry is added in array order. getString throws JSONException when an entry lacks
        // id or display_value, so a single such entry stops the whole list.
        if (dataSize > 0) {
            for (i in 0 until dataSize) {
                val customViewObj = data.getJSONObject(i)
                val customViewObject = CustomViewList.CREATOR
                customViewList.add(CustomViewList(customViewObj.getString(CUSTOM_ID), customViewObj.getString(DISPLAY_NAME)))
            }
            (callback as SyncCRMDataContract.OnGetCustomViewsCallback).onGetCustomViewsSuccessful(customViewList)
        } else
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
    }

    companion object {
        const val CODE = "code"
        const val CUSTOM_VIEWS = "custom_views"
        private const val CUSTOM_ID = "id"
        private const val DISPLAY_NAME = "display_value"
    }
}
