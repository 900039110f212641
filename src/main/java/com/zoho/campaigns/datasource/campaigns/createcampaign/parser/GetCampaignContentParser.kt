/*
 * Turns a campaign content response into HTML text by reading the FileContent field and passing it
 * to the content callback. A missing field gives an empty string, not an error.
 */
package com.zoho.campaigns.datasource.campaigns.createcampaign.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import org.json.JSONObject

class GetCampaignContentParser(responseString: String, appCallback: AppDataSource.AppCallback) : BaseParser(responseString, appCallback) {
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        val htmlContent = jsonObject.optString("FileContent")
        (callback as CreateCampaignDataContract.GetCampaignContentCallback).onCampaignContentLoaded(htmlContent)
    }
}
