/*
 * Records the chosen winner of an A/B campaign through the data contract, using the campaign key
 * and a winner string, and relays the outcome on the inherited useCaseCallBack. Success produces
 * an empty ResponseValue, which only signals that the update finished; a failure forwards the
 * contract's AppError.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract

class UpdateABCampaignStatus constructor(private val campaignDataContract: CampaignDataContract) : UseCase<UpdateABCampaignStatus.RequestValue, UpdateABCampaignStatus.ResponseValue>() {
    override fun executeUseCase(requestValue: RequestValue) {
        campaignDataContract.updateABCampaignStatus(requestValue.campaignKey,requestValue.winner,
                    object :CampaignDataContract.UpdateABWinnerStatusCallback{
                        override fun onABCampaignStatusUpdated() {
                            useCaseCallBack.onSuccess(ResponseValue())
                        }

                        override fun onDataNotAvailable(appError: AppError) {
                            useCaseCallBack.onError(appError)
                        }
                    })
    }

    /**
     * winner is passed on as given, with no check here.
     */
    class RequestValue(val campaignKey: String,val winner:String): UseCase.RequestValue
    class ResponseValue: UseCase.ResponseValue
}
