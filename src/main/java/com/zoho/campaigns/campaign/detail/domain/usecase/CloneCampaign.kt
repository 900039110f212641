/*
 * Asks the campaign data contract to clone a campaign, given the parent's detail and a detail for
 * the copy. It turns the contract's asynchronous callback into a use-case result: on success, the
 * new campaign's key wrapped in ResponseValue; on failure, the contract's AppError forwarded
 * unchanged.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.CampaignDetail

class CloneCampaign(private val campaignDataContract: CampaignDataContract) : UseCase<CloneCampaign.RequestValue, CloneCampaign.ResponseValue>() {

    class RequestValue( val parentCampaignDetail :CampaignDetail,val clonedCampaignDetail :CampaignDetail) : UseCase.RequestValue

    class ResponseValue( val clonedCampaignKey: String) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        // Both details go to the data contract in parent-then-clone order, and the anonymous
        // callback below is the only place this use case reports a result.
        campaignDataContract.cloneCampaign(requestValue.parentCampaignDetail,requestValue.clonedCampaignDetail,object :CampaignDataContract.CloneCampaignCallback{
            override fun onCloneSuccessful(campaignKey: String) {
                useCaseCallBack.onSuccess(ResponseValue(campaignKey))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

}
