/*
 * Asks the campaign data contract for recently sent campaigns, given a request type and a user
 * view string. The returned list and its From value go to the use case's callback, or the AppError
 * on failure.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.Campaign

class GetRecentSentCampaigns(
    val campaignDataContract: CampaignDataContract
) : UseCase<GetRecentSentCampaigns.RequestValue, GetRecentSentCampaigns.ResponseValue>() {

    /**
     * Unlike GetCampaigns, this has no paging, filter or request-type branching. Whatever list the
     * contract returns goes into a single ResponseValue.
     */
    override fun executeUseCase(requestValue: GetRecentSentCampaigns.RequestValue) {

        campaignDataContract.getRecentSentCampaigns(
            requestValue.requestType,
            requestValue.userView,
            object : CampaignDataContract.GetRecentSentCampaignsCallback {
                override fun onRecentSentCampaignsLoaded(campaignList: List<Campaign>, from: From) {
                    useCaseCallBack.onSuccess(ResponseValue(campaignList, from))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })

    }

    class RequestValue(val requestType: RequestType, val userView: String) : UseCase. RequestValue

    class ResponseValue(val campaigns: List<Campaign>, val from: From) : UseCase.ResponseValue
}
