package com.zoho.campaigns.campaign.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract

import org.json.JSONObject

/**
 * Parse the response string retrieved from the cloning campaign to the gettable values
 *
 * @param responseString Response string sent by the clone campaign API
 */
class CloneCampaignParser(responseString : String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        // optString yields "" when "campaignkey" is absent, so onCloneSuccessful can receive an
        // empty key. This key has no underscore, unlike CampaignDetailParser.CAMPAIGN_KEY.
        val campaignKey = JSONObject(responseString).optString(CAMPAIGN_KEY)
        (callback as CampaignDataContract.CloneCampaignCallback).onCloneSuccessful(campaignKey)
    }

    companion object{
        val EMAIL_NOT_VERIFIED = "6610"

        val CAMPAIGN_KEY = "campaignkey"

        val CREATED_DATE_TIME = "created_date_string"
    }
}
