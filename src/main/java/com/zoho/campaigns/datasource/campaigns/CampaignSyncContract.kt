/*
 * Declares sync-side campaign work: replaying a Transaction, cloning by parent key and syncing
 * clones. @Throws makes JSONException a checked exception for Java callers.
 */
package com.zoho.campaigns.datasource.campaigns

import com.zoho.campaigns.data.sync.Transaction
import com.zoho.campaigns.domain.campaign.model.CampaignDetail

import org.json.JSONException

interface CampaignSyncContract {
    fun syncCampaignTransaction(transaction: Transaction)

    @Throws(JSONException::class)
    fun cloneCampaign(parentCampaignKey: String,                      clonedCampaignDetail: CampaignDetail)

    fun syncCloneCampaign(transaction: Transaction)

}
