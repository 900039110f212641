/*
 * Applies a CampaignAction to the campaign with the given key through the data contract and turns
 * the contract's callback into a use-case result.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract

class UpdateCampaignStatus constructor(
    private val campaignDataContract: CampaignDataContract
) :
    UseCase<UpdateCampaignStatus.RequestValue, UpdateCampaignStatus.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        campaignDataContract.updateCampaignStatus(requestValue.campaignKey,
            requestValue.campaignAction, object : CampaignDataContract.UpdateCampaignStatusCallback {
                // No data comes back. The empty ResponseValue tells the caller the status change
                // finished, while onDataNotAvailable hands the AppError on unchanged.
                override fun onCampaignStatusUpdated() {
                    useCaseCallBack.onSuccess(ResponseValue())
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }

            })
    }

    /**
     * Both fields are required, and which status change is requested depends only on
     * campaignAction.
     */
    class RequestValue(
        val campaignKey: String,
        val campaignAction: CampaignAction
    ) : UseCase.RequestValue

    class ResponseValue : UseCase.ResponseValue
}
