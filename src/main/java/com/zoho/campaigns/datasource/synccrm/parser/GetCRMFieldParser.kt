/*
 * Reads a module's CRM field definitions from the top-level fields array and passes the visible
 * ones to an OnGetCrmFieldsCallback. Each is delivered as a CRMFieldList of display label, id and
 * data type. Emptiness is judged on the raw array, before filtering.
 */
package com.zoho.campaigns.datasource.synccrm.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.CRMFieldList

import java.util.ArrayList

import org.json.JSONObject

class GetCRMFieldParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val dataCallback = callback as SyncCRMDataContract.OnGetCrmFieldsCallback
        val fieldsList = JSONObject(responseString).getJSONArray(FIELDS)
        val dataSize = fieldsList.length()
        // An empty fields array means no data. If every field is hidden, the callback still gets
        // an empty list as success; with three fields, one of them with visible false, it receives
        // two.
        if (dataSize > 0) {
            val listData = ArrayList<CRMFieldList>()
            for (i in 0 until dataSize) {
                val fieldsObject = fieldsList.getJSONObject(i)
                // Each entry must carry visible; getBoolean throws JSONException when it is
                // missing.
                if (fieldsObject.getBoolean(VISIBLE)) {
                    listData.add(CRMFieldList(fieldsObject.getString(DISPLAY_NAME), fieldsObject.getString(ID).toString(), fieldsObject.getString(DATA_TYPE).toString()))
                }
            }
            (callback as SyncCRMDataContract.OnGetCrmFieldsCallback).onGetCrmFieldsSuccessful(listData)
        } else
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
    }

    companion object {
        const val CODE = "code"
        const val FIELDS = "fields"
        const val SECTION = "section"
        const val VISIBLE = "visible"
        const val DISPLAY_NAME = "display_label"
        const val ID = "id"
        const val DATA_TYPE = "data_type"
    }
}
