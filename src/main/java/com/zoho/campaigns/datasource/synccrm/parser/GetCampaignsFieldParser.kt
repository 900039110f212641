/*
 * Converts the contact-field list in the field_details array into CRMFieldList items and passes
 * them on through the OnGetCrmFieldsCallback interface.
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

class GetCampaignsFieldParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val dataCallback = callback as SyncCRMDataContract.OnGetCrmFieldsCallback
        val response = JSONObject(responseString)
        val listData = ArrayList<CRMFieldList>()
        val fieldsList = response.getJSONArray(FIELD_DETAILS)
        val dataSize = fieldsList.length()
        // There is no visibility filter here, so each entry becomes exactly one item. An empty
        // array goes to onDataNotAvailable.
        if (dataSize > 0) {
            for (i in 0 until dataSize) {
                val fieldsObject = fieldsList.getJSONObject(i)
                // field_id fills the id slot, and no data type is read, so the third CRMFieldList
                // argument is always an empty string.
                listData.add(CRMFieldList(fieldsObject.getString(DISPLAY_NAME), fieldsObject.getString(ID).toString(), ""))
            }
            (callback as SyncCRMDataContract.OnGetCrmFieldsCallback).onGetCrmFieldsSuccessful(listData)
        } else
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
    }

    companion object {
        const val CODE = "code"
        const val FIELD_DETAILS = "field_details"
        const val DISPLAY_NAME = "display_name"
        const val ID = "field_id"
    }
}
