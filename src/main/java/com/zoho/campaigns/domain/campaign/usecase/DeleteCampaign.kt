package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract

class DeleteCampaign(private val campaignDataContract: CampaignDataContract) : UseCase<DeleteCampaign.RequestValue,DeleteCampaign.ResponseValue>() {

    /* Pass campaignKey as request value
    * @param campaignKey campaigns key of the campaign to be deleted
    * */
    class RequestValue(val campaignKey: String) : UseCase.RequestValue


    /*  onSuccess, It return the deleted campaignKey as ResponseValue.
     *  @param campaignKey campaigns key of the campaign that is deleted
    */
    class ResponseValue(val campaignKey:String) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        // The key is passed on as given; an empty or unknown key is left to the data contract to
        // reject.
        campaignDataContract.deleteCampaign(requestValue.campaignKey,object : CampaignDataContract.DeleteCampaignCallback{
            override fun onCampaignDeleted(campaignKey: String) {
                // The response uses the key the contract reports back, not
                // requestValue.campaignKey.
                useCaseCallBack.onSuccess(ResponseValue(campaignKey))
            }

            // Any failure reaches the caller as the same AppError.
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }
}
