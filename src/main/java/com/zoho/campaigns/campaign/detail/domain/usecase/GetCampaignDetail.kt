/*
 * Loads one campaign's detail through the campaign data contract, picking the contract call from
 * the runtime type of the request. Of the three request shapes, two go to getCampaignDetail with
 * different flag values, and the last-sent request goes to getLastSentCampaign. Each branch either
 * wraps the loaded detail and its From value into the same ResponseValue or forwards the AppError
 * to the use-case callback.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.CampaignDetail

/**
 * The request type parameter is the base UseCase.RequestValue, so any request subtype is accepted
 * at compile time. A request that is none of the three classes below matches no branch, so it
 * triggers no contract call and no callback.
 */
class GetCampaignDetail(private val campaignDataContract: CampaignDataContract) : UseCase<UseCase.RequestValue, GetCampaignDetail.ResponseValue>() {

    class ResponseValue(val campaignDetail: CampaignDetail, val from: From) : UseCase.ResponseValue

    /**
     * isTriggeredFromEventBus defaults to false, so callers that omit it send the same flag value
     * the external-app branch hard-codes.
     */
    class CampaignDetailRequestValue(val requestType: RequestType, val campaignKey: String,
                                          val isFromCampaignQuickDetail: Boolean,
                                          val isTriggeredFromEventBus:Boolean = false): UseCase.RequestValue

    /**
     * The key is nullable and is handed to getLastSentCampaign as-is.
     */
    class LastSentCampaignRequestValue(val requestType: RequestType, val campaignKey: String?): UseCase.RequestValue

    class CampaignDetailExtAppRequestValue(val requestType: RequestType, val campaignKey:String?): UseCase.RequestValue

    override fun executeUseCase(requestValue: RequestValue) {
        if(requestValue is CampaignDetailExtAppRequestValue) {
            // Both boolean flags are fixed to false for this request. The nullable campaignKey is
            // cast to the non-null String that getCampaignDetail takes.
            campaignDataContract.getCampaignDetail(requestValue.requestType, requestValue.campaignKey as String, false, false,object : CampaignDataContract.GetCampaignDetailCallBack {
                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }

                override fun onCampaignDetailLoaded(campaignDetail: CampaignDetail, from: From) {
                    val responseValue = ResponseValue(campaignDetail, from)
                    useCaseCallBack.onSuccess(responseValue)
                }
            })
        }else if(requestValue is CampaignDetailRequestValue) {
            // Both flags come from the request here, unlike the external-app branch above.
            campaignDataContract.getCampaignDetail(requestValue.requestType, requestValue.campaignKey,
                    requestValue.isFromCampaignQuickDetail,requestValue.isTriggeredFromEventBus,
                    object : CampaignDataContract.GetCampaignDetailCallBack {
                        override fun onCampaignDetailLoaded(campaignDetail: CampaignDetail, from: From) {
                            val responseValue = ResponseValue(campaignDetail, from)
                            useCaseCallBack.onSuccess(responseValue)
                        }

                        override fun onDataNotAvailable(appError: AppError) {
                            useCaseCallBack.onError(appError)
                        }
                    })
        }else if(requestValue is LastSentCampaignRequestValue){
            // This branch calls the same contract method as GetLastSentCampaign, and its response
            // keeps the From value.
            campaignDataContract.getLastSentCampaign(requestValue.requestType, requestValue.campaignKey,object : CampaignDataContract.GetCampaignDetailCallBack {
                override fun onCampaignDetailLoaded(campaignDetail: CampaignDetail, from: From) {
                    useCaseCallBack.onSuccess(ResponseValue(campaignDetail,from))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
        }
    }

}
