/*
 * Defines a use case for a component's social widget configuration. Its request carries the
 * campaign key, the component id and the config to apply, and its response carries no data.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig

class SetSocialWidgetConfig(private val createCampaignDataContract: CreateCampaignDataContract)
    : UseCase<SetSocialWidgetConfig.RequestValue, SetSocialWidgetConfig.ResponseValue>() {
    override fun executeUseCase(requestValue: RequestValue) {
    }

    class RequestValue constructor(val campaignKey: String,
                                   val componentId: String,
                                   val socialWidgetConfig: SocialWidgetConfig) : UseCase.RequestValue

    class ResponseValue : UseCase.ResponseValue
}
