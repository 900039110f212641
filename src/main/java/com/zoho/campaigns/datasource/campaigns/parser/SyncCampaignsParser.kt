/*
 * Parses a campaign sync response into three change sets and hands all three to a
 * SyncCampaignsCallback in one call. The sets are new campaigns, updated campaigns and deleted
 * campaign ids. parseSuccess reads the new and updated arrays through the shared parseCampaigns
 * helper, each filling its own list, then collects the deleted ids as strings. A missing or empty
 * array simply leaves its list empty, so the callback is reached even when all three lists are
 * empty.
 */
package com.zoho.campaigns.datasource.campaigns.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignNetworkContract
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.returnValueIfNotNull
import com.zoho.campaigns.util.DateTimeUtil
import org.json.JSONArray
import org.json.JSONObject

class SyncCampaignsParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        val campaignsFromServer = arrayListOf<Campaign>()
        val updatedCampaignsFromServer = arrayListOf<Campaign>()
        val deletedCampaign = arrayListOf<String>()
        val jsonObject = JSONObject(responseString)
        val newCampaignsJSONArray = jsonObject.optJSONArray("new")
        val updatedCampaignsJSONArray = jsonObject.optJSONArray("updated")
        val deletedCampaignsJSONArray = jsonObject.optJSONArray("deleted")

        // The two lists are filled independently, so a campaign appearing in both the new and
        // updated arrays ends up in both lists.
        parseCampaigns(newCampaignsJSONArray, campaignsFromServer)
        parseCampaigns(updatedCampaignsJSONArray, updatedCampaignsFromServer)

        //Deleted Campaigns: array of campaign ids as strings
        if (deletedCampaignsJSONArray != null && deletedCampaignsJSONArray.length() > 0) {
            for (item in 0 until deletedCampaignsJSONArray.length()) {
                val deleteCampaignId = deletedCampaignsJSONArray.getString(item)
                deletedCampaign.add(deleteCampaignId)
            }
        }

        (callback as CampaignNetworkContract.SyncCampaignsCallback). onSyncCampaignsCompleted(campaignsFromServer, updatedCampaignsFromServer, deletedCampaign)
    }
    /**
     * Appends to the given list one Campaign per entry whose type is normal or abtesting; entries
     * of any other type are skipped without error. Type, and for kept entries key, name and
     * status, are read with getString. An entry missing any of them throws JSONException and stops
     * the whole parse.
     */
    private fun parseCampaigns(campaignsJSONArray: JSONArray?, campaigns: ArrayList<Campaign>) {
        if(campaignsJSONArray != null && campaignsJSONArray.length() > 0) {
            for (item in 0 until campaignsJSONArray.length()) {
                val campaignDetails = campaignsJSONArray.getJSONObject(item)
                val type = campaignDetails.getString(TYPE)
                // Sync entries carry the advanced type under advanced_type, a different key from
                // the recent-sent response.
                val abTestType = campaignDetails.optString(ADVANCED_TYPE).run {
                    returnValueIfNotNull()
                }
                if("normal" == type || "abtesting" == type) {
                    // Missing timestamps default to 0 through optLong; each Pair gives the
                    // formatted time first and the date second.
                    val createdTime = campaignDetails.optLong(CREATED_TIME_GMT)
                    val createdTimeStamp = DateTimeUtil.getTimeAndDateFromMillis(createdTime)
                    val createdDate = createdTimeStamp.second
                    val createdTimeFormated = createdTimeStamp.first
                    val sentTime = campaignDetails.optLong(SENT_TIME_GMT)
                    val sentTimeStamp = DateTimeUtil.getTimeAndDateFromMillis(sentTime)
                    val sentDate = sentTimeStamp.second
                    val sentTimeFormated = sentTimeStamp.first
                    val modifiedTime = campaignDetails.optLong(MODIFIED_TIME_GMT)
                    val modifiedTimeStamp = DateTimeUtil.getTimeAndDateFromMillis(modifiedTime)
                    val modifiedDate = modifiedTimeStamp.second
                    val modifiedTimeFormated = modifiedTimeStamp.first
                    val updatedTime = campaignDetails.optLong(UPDATED_TIME_GMT)
                    val updatedTimeStamp = DateTimeUtil.getTimeAndDateFromMillis(updatedTime)
                    val updatedDate = updatedTimeStamp.second
                    val updatedTimeFormated = updatedTimeStamp.first
                    val isHybridAccount = campaignDetails.optBoolean("is_hybrid", false)
                    // All arguments up to abTestType are positional and must match the Campaign
                    // constructor order. Preview id and folder id are left as empty strings.
                    val campaign = Campaign(
                            campaignDetails.getString(KEY), campaignDetails.getString(NAME), type,
                            CampaignStatusMapper.getCampaignStatus(campaignDetails.getString(STATUS)),
                            createdDate.orEmpty(), createdTimeFormated.orEmpty(), "", "", sentTimeFormated, sentDate,
                            modifiedTimeFormated, modifiedDate,
                            updatedTimeFormated, updatedDate, createdTime, sentTime,
                            modifiedTime, updatedTime, abTestType, isHybrid = isHybridAccount
                    )
                    campaigns.add(campaign)
                }
            }
        }
    }
    /**
     * JSON keys for sync entries; the timestamp keys match those of the recent-sent parser.
     */
    companion object {
        const val KEY = "key"
        const val NAME = "name"
        const val STATUS = "status"
        const val TYPE = "type"
        const val CREATED_DATE = "createdDate"
        const val PREVIEW_URL = "previewUrl"
        const val ACTION = "action"
        const val ADVANCED_TYPE = "advanced_type"
        const val CREATED_TIME_GMT = "created_time_gmt"
        const val SENT_TIME_GMT = "sent_time_gmt"
        const val MODIFIED_TIME_GMT = "modified_time_gmt"
        const val UPDATED_TIME_GMT = "updated_time_gmt"
    }
}
