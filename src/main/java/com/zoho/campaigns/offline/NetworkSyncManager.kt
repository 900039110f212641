/*
 * Singleton that answers every invoke call with true without reading its arguments, and holds a
 * CampaignSyncContract that init stores before returning the same object for chaining.
 */
package com.zoho.campaigns.offline

import com.zoho.campaigns.campaign.datasource.CampaignSyncContract
import com.zoho.vtouchofflinesupport.offline.APIActionInterface
import org.json.JSONObject

object NetworkSyncManager:APIActionInterface {
    override fun invoke(category: String, action: String, objKey: String, props: JSONObject): Boolean {

         return true
    }

    /**
     * Lateinit, so reading it before init has run throws.
     */
    lateinit var campaignSyncContract: CampaignSyncContract
    fun init( campaignSyncContract: CampaignSyncContract): NetworkSyncManager {
        this.campaignSyncContract = campaignSyncContract
      return this
    }
}
