package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract

class GetCampaignContent(private val createCampaignDataContract: CreateCampaignDataContract) : UseCase<GetCampaignContent.RequestValue,GetCampaignContent.ResponseValue>(){

    /* Pass campaignKey as request value
     * @param campaignKey campaigns key of the campaign whose content is fetched
     * */
    class RequestValue(val campaignKey:String) : UseCase.RequestValue

    /*  onSuccess, It returns the campaign content as ResponseValue.
     *  @param content Content of the campaign
     */
    class ResponseValue(val content : String) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {

        // The content string is handed on unchanged; an empty string still counts as success, not
        // as an error.
        createCampaignDataContract.getCampaignContent(requestValue.campaignKey ,object : CreateCampaignDataContract.GetCampaignContentCallback{
            override fun onCampaignContentLoaded(content: String) {
                useCaseCallBack.onSuccess(ResponseValue(content))
            }

            // A missing campaign or a failed load arrives here as an AppError.
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

}
