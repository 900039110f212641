/*
 * Reads the HTML text in the FileContent field of a set-component response and passes it to
 * onComponentDataSet. An absent field is delivered as an empty string, and invalid JSON throws
 * before any callback.
 */
package com.zoho.campaigns.datasource.campaigns.createcampaign.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import org.json.JSONObject

class SetComponentDataParser(responseString: String, appCallback: AppDataSource.AppCallback) : BaseParser(responseString, appCallback) {
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        val htmlContent = jsonObject.optString("FileContent")
        (callback as CreateCampaignDataContract.SetComponentDataCallback).onComponentDataSet(htmlContent)
    }
}
