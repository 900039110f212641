/*
 * Fetches the button options of one component within a campaign as a use case. executeUseCase
 * passes the request's campaignKey and componentId to CreateCampaignDataContract and adapts its
 * callback. Loaded ButtonOptions are wrapped in a ResponseValue and sent to onSuccess, while an
 * AppError is passed to onError.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions

class GetButtonOptions(private val createCampaignDataContract: CreateCampaignDataContract) : UseCase<GetButtonOptions.RequestValue,
        GetButtonOptions.ResponseValue>(){

    /* Pass campaignKey and componentId as request value
     * @param campaignKey
     * @param componentId
     * */
    class RequestValue(val campaignKey: String, val componentId: String) : UseCase.RequestValue

    /*  onSuccess, It returns the available button options as ResponseValue.
     *  @param buttonOptions Available button options
     */
    class ResponseValue(val buttonOptions: ButtonOptions) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        createCampaignDataContract.getButtonOptions(requestValue.campaignKey,requestValue.componentId, object  : CreateCampaignDataContract.GetButtonOptionsCallback{
            override fun onButtonOptionsLoaded(buttonOptions: ButtonOptions) {
                useCaseCallBack.onSuccess(ResponseValue(buttonOptions))
            }

            // The error is forwarded as received; no retry or fallback is made here.
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }
}
