/*
 * Runs campaign creation as a use case. executeUseCase asks CampaignDataContract to create a
 * campaign and relays its callback: a created key becomes a ResponseValue passed to onSuccess, and
 * an AppError goes to onError.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract

class CreateCampaign(private val campaignDataContract: CampaignDataContract) : UseCase<CreateCampaign.RequestValue,CreateCampaign.ResponseValue>(){
    /**
     * Carries no data, so creation takes no input from the request.
     */
    class RequestValue : UseCase.RequestValue


    /*  onSuccess, It return the created campaignKey as ResponseValue.
     *  @param campaignKey campaigns key of the campaign that is created
    */
    class ResponseValue(val campaignKey:String) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
       campaignDataContract.createCampaign(object : CampaignDataContract.CreateCampaignCallback{
           override fun onCampaignCreated(campaignKey: String) {
               useCaseCallBack.onSuccess(ResponseValue(campaignKey))
           }

           override fun onDataNotAvailable(appError: AppError) {
               useCaseCallBack.onError(appError)
           }
       })
    }
}
