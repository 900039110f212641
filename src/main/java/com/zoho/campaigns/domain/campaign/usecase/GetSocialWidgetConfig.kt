/*
 * Loads the social widget settings of one component in a campaign, found by campaign key and
 * component id. It returns them in a ResponseValue or passes the AppError on. GetComponentData's
 * widget case also yields a SocialWidgetConfig, but this call has a single success callback, so
 * the caller needs no type check on the result.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig

class GetSocialWidgetConfig(
    private val createCampaignDataContract: CreateCampaignDataContract
) : UseCase<GetSocialWidgetConfig.RequestValue, GetSocialWidgetConfig.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        createCampaignDataContract.getSocialWidgetConfig(
            requestValue.campaignKey,
            requestValue.componentId,
            object : CreateCampaignDataContract.GetSocialWidgetConfigCallback {
                override fun onSocialWidgetConfigFetched(socialWidgetConfig: SocialWidgetConfig) {
                    useCaseCallBack.onSuccess(ResponseValue(socialWidgetConfig))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            }
        )
    }

    class RequestValue(val campaignKey: String, val componentId: String) : UseCase.RequestValue

    class ResponseValue(val socialWidgetConfig: SocialWidgetConfig): UseCase.ResponseValue
}
