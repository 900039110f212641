/*
 * Fetches the per-location open figures for one campaign through the data contract and reports
 * them on the inherited useCaseCallBack. Failures pass through as the contract's AppError.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.OpensByLocation

class GetOpensByLocations(private val campaignDataContract: CampaignDataContract) : UseCase<GetOpensByLocations.RequestValue, GetOpensByLocations.ResponseValue>() {
    override fun executeUseCase(requestValue: RequestValue) {
        campaignDataContract.getCampaignByLocations(requestValue.campaignKey,
            object : CampaignDataContract.GetOpensByLocationCallback{
                // Only the list reaches the response. The From value supplied here is dropped, so
                // callers of this use case cannot tell where the data came from.
                override fun onCampaignByLocationLoaded(opensByLocations: List<OpensByLocation>, from: From) {
                    useCaseCallBack.onSuccess(ResponseValue(opensByLocations))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }

            })
    }

    class RequestValue(val campaignKey: String): UseCase.RequestValue
    class ResponseValue(val opensByLocations: List<OpensByLocation>): UseCase.ResponseValue
}
