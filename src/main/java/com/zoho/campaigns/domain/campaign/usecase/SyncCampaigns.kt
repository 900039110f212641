/*
 * Syncs campaigns by passing the request type, last synced time and filter options to the campaign
 * data contract. On success it reports the returned campaign list together with its From value. On
 * failure it passes the data-not-available error on unchanged.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.FilterOptions

class SyncCampaigns(val campaignDataContract: CampaignDataContract)
    : UseCase<SyncCampaigns.RequestValue, SyncCampaigns.ResponseValue>(){
    override fun executeUseCase(requestValue: RequestValue) {
        campaignDataContract.syncCampaigns(requestValue.requestType, requestValue.lastSyncedTime, requestValue.filterOptions, object : CampaignDataContract.SyncCampaignsCallback {
            override fun onSyncCampaignsCompleted(campaignList: List<Campaign>,from: From) {
                useCaseCallBack.onSuccess(ResponseValue(campaignList,from))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * lastSyncedTime is a Long forwarded unchanged to syncCampaigns, and this use case does no
     * range check or conversion on it.
     */
    class RequestValue constructor(val requestType: RequestType, val lastSyncedTime:Long,val filterOptions: FilterOptions) : UseCase.RequestValue

    class ResponseValue constructor(val campaigns: List<Campaign>,val from: From) : UseCase.ResponseValue
}
