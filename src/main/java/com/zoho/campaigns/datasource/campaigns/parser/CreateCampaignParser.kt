/*
 * Handles a successful create-campaign response by reading campaign_key from the JSON body and
 * passing it to the caller's CreateCampaignCallback.
 */
package com.zoho.campaigns.datasource.campaigns.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import org.json.JSONObject

class CreateCampaignParser(responseString: String, private val appCallback: AppDataSource.AppCallback) : BaseParser(responseString, appCallback) {

    override fun parseSuccess() {
        // A missing campaign_key reaches onCampaignCreated as an empty string, since optString
        // falls back to it.
        val rootJSONObject = JSONObject(responseString)
        (appCallback as CampaignDataContract.CreateCampaignCallback).onCampaignCreated(rootJSONObject.optString("campaign_key"))
    }
}
