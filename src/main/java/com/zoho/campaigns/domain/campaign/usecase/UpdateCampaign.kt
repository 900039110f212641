/*
 * Edits an existing campaign by sending its key and update data to the campaign data contract's
 * editCampaign. The reply becomes either a success carrying a campaign key or a passed-on error.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.createcampaign.CampaignUpdationData

class UpdateCampaign(private val campaignDataContract: CampaignDataContract)
    : UseCase<UpdateCampaign.RequestValue, UpdateCampaign.ResponseValue>() {

    override fun executeUseCase(requestValue:RequestValue){
        // editCampaign reports through the same CreateCampaignCallback used for creation, so
        // onCampaignCreated is the success signal here.
        campaignDataContract.editCampaign(requestValue.campaignKey,requestValue.campaignUpdationData, object : CampaignDataContract.CreateCampaignCallback {
            override fun onCampaignCreated(campaignKey: String) {
                useCaseCallBack.onSuccess(ResponseValue(campaignKey))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }


    /**
     * campaignKey is nullable and is passed on as is, so what happens on null is left to
     * editCampaign.
     */
    class RequestValue constructor(val campaignKey: String?,val campaignUpdationData: CampaignUpdationData) : UseCase.RequestValue

    class ResponseValue constructor(val campaignKey: String) : UseCase.ResponseValue
}
