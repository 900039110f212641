/*
 * Loads a page of campaigns from ZCCampaignDataContract in one of two ways, chosen by the
 * request's type: a status-filtered list, or the campaigns related to a mailing list. Both paths
 * wrap the data source's campaigns, load-more flag and From value in a ResponseValue, and pass
 * errors to the use case callback unchanged.
 */
package com.zoho.campaigns.campaign.list.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract
import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.data.RequestType

class GetCampaigns(private val campaignDataContract: ZCCampaignDataContract) : UseCase<UseCase.RequestValue, GetCampaigns.ResponseValue>(){

    override fun executeUseCase(requestValue: UseCase.RequestValue) {
        // A request of any other UseCase.RequestValue type matches neither branch, and
        // executeUseCase then invokes no callback.
        if(requestValue is RequestValue) {
            campaignDataContract.getCampaigns(requestValue.requestType, requestValue.fromIndex, requestValue.range, requestValue.status,
                    object : ZCCampaignDataContract.GetCampaignsCallBack {
                        override fun onCampaignsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) {
                            useCaseCallBack.onSuccess(ResponseValue(campaigns, requestValue.status, isLoadMoreAvailable, from))
                        }

                        override fun onDataNotAvailable(appError: AppError) {
                            useCaseCallBack.onError(appError)
                        }
            })

        }else if(requestValue is MailingListRelatedCampaignsRequestValue){
            campaignDataContract.getRelatedCampaigns(requestValue.requestType, requestValue.mailingListKey, requestValue.fromIndex, requestValue.range,
                    object : ZCCampaignDataContract.GetCampaignsCallBack {
                        override fun onCampaignsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) {
                            // Related campaigns have no status filter, so the response reports
                            // CampaignStatus.ALL.
                            useCaseCallBack.onSuccess(ResponseValue(campaigns, CampaignStatusObject(CampaignStatus.ALL), isLoadMoreAvailable, from))
                        }

                        override fun onDataNotAvailable(appError: AppError) {
                            useCaseCallBack.onError(appError)
                        }
                    })
        }

    }

    /**
     * Used for the status-filtered list; all four values are passed to getCampaigns unchanged.
     */
    class RequestValue(val requestType: RequestType, val fromIndex: Int,val range: Int,val status: CampaignStatusObject) : UseCase.RequestValue

    /**
     * Used for campaigns related to mailingListKey; it has no status, unlike RequestValue.
     */
    class MailingListRelatedCampaignsRequestValue(val requestType: RequestType,val mailingListKey: String, val fromIndex: Int,val range: Int) : UseCase.RequestValue

    /**
     * campaignStatus echoes the request's status for filtered lists and is ALL for related lists.
     */
    class ResponseValue(val campaigns: List<Campaign>, val campaignStatus: CampaignStatusObject, val isLoadMoreAvailable: Boolean, val from: From) : UseCase.ResponseValue
}
