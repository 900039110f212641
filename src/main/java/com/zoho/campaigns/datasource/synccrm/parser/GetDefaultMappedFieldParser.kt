/*
 * Reads the server's default field pairings for a chosen module and custom view from
 * response.mappedFields. It returns them to an OnGetMappedSyncCallback as CRMAndCampaignMetaData
 * items, every one flagged isDefaultSelected = true.
 */
package com.zoho.campaigns.datasource.synccrm.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData

import java.util.ArrayList

import org.json.JSONObject

class GetDefaultMappedFieldParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val dataCallback = callback as SyncCRMDataContract.OnGetMappedSyncCallback
        val response = JSONObject(responseString).getJSONObject("response")
        val data = response.getJSONArray(MAPPEDFIELDS)
        val dataSize = data.length()
        // An empty mappedFields array is reported as NO_SERVER_DATA rather than as an empty
        // mapping list.
        if (dataSize > 0) {
            val listData = ArrayList<CRMAndCampaignMetaData>()
            for (i in 0 until dataSize) {
                val mappedFieldsObject = data.getJSONObject(i)
                val campaignMetaData = CRMAndCampaignMetaData.CREATOR
                // The CRM label fills the first slot and the second is left as an empty string.
                // fieldId and fieldDisplayName fill the third and fourth, and an entry missing any
                // of these keys makes getString throw JSONException.
                listData.add(CRMAndCampaignMetaData(mappedFieldsObject.getString(CRM_LABEL), "", mappedFieldsObject.getString(FIELD_ID), mappedFieldsObject.getString(FIELD_NAME), isDefaultSelected = true))
            }
            (callback as SyncCRMDataContract.OnGetMappedSyncCallback).onGetMappedSyncSuccessful(listData)
        } else
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
    }

    companion object {
        const val CODE = "code"
        const val MAPPEDFIELDS = "mappedFields"
        const val CRM_LABEL = "crmLabel"
        const val FIELD_ID = "fieldId"
        const val FIELD_NAME = "fieldDisplayName"
    }
}
