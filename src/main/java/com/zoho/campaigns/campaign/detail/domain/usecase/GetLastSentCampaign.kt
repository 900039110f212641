/*
 * Fetches the last sent campaign's detail from the campaign data contract and passes it, with the
 * From value the contract reports, to the use-case callback. Failures arrive as AppError and are
 * forwarded unchanged. It uses the same contract method and response shape as the
 * LastSentCampaignRequestValue branch of GetCampaignDetail.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.CampaignDetail

class GetLastSentCampaign(private val campaignDataContract: CampaignDataContract) : UseCase<GetLastSentCampaign.RequestValue, GetLastSentCampaign.ResponseValue>() {
    class ResponseValue(val campaignDetail: CampaignDetail, val from: From) : UseCase.ResponseValue

    /**
     * The key may be null and is passed to the contract as-is, with no check in this class.
     */
    class RequestValue(val key: String?, val requestType: RequestType) : UseCase.RequestValue

    override fun executeUseCase(requestValue: RequestValue) {
        campaignDataContract.getLastSentCampaign(requestValue.requestType, requestValue.key,object : CampaignDataContract.GetCampaignDetailCallBack {
            override fun onCampaignDetailLoaded(campaignDetail: CampaignDetail, from: From) {
                val responseValue = ResponseValue(campaignDetail, from)
                useCaseCallBack.onSuccess(responseValue)
            }
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })

    }
}
