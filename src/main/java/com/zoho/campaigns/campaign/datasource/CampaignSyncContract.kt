/*
 * Contract for syncing campaign changes carried as transactions and for cloning a campaign from a
 * parent key. A clone can optionally carry an A/B split detail.
 */
package com.zoho.campaigns.campaign.datasource

import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.data.sync.Transaction

import org.json.JSONException

interface CampaignSyncContract {

    @Throws(JSONException::class)
    fun syncCampaignTransaction(transaction: Transaction)

    @Throws(JSONException::class)
    fun syncCloneCampaign(transaction: Transaction)

    /**
     * abSplitDetail defaults to null, so callers may omit it.
     */
    fun cloneCampaign(parentCampaignKey: String, clonedCampaignDetail: CampaignDetail, abSplitDetail: ABSplitDetail? = null)

}
