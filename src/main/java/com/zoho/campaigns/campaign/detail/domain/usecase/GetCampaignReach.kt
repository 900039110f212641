/*
 * Fetches the reach figures of one campaign by key from the campaign data contract. It reports
 * them through the use-case callback, or forwards the AppError when the data is not available.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.CampaignReach

class GetCampaignReach(private val campaignDataContract: CampaignDataContract) : UseCase<GetCampaignReach.RequestValue, GetCampaignReach.ResponseValue>() {

    class ResponseValue(val campaignReach: CampaignReach) : UseCase.ResponseValue

    class RequestValue(val campaignKey: String) : UseCase.RequestValue

    override fun executeUseCase(requestValue: RequestValue) {
        campaignDataContract.getCampaignReach(requestValue.campaignKey, object : CampaignDataContract.GetCampaignReachCallback {
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

            // The From value the contract supplies is dropped, so callers cannot tell where the
            // reach came from. Only the CampaignReach is wrapped.
            override fun onCampaignReachLoaded(campaignReach: CampaignReach, from: From) {
                val responseValue = ResponseValue(campaignReach)
                useCaseCallBack.onSuccess(responseValue)
            }
        })
    }
}
