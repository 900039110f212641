/*
 * Links a template to a campaign. It sends the campaign key and template id to the campaign data
 * contract and turns the reply into the use case result: a linked notice becomes a success
 * carrying the campaign key, and a data-not-available error is passed on unchanged.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract

class LinkTemplate(private val campaignDataContract: CampaignDataContract)
    : UseCase<LinkTemplate.RequestValue, LinkTemplate.ResponseValue>() {
    override fun executeUseCase(requestValue: RequestValue) {
        campaignDataContract.linkTemplate(requestValue.campaignKey, requestValue.templateId, object : CampaignDataContract.LinkTemplateCallback {
            override fun onTemplateLinked(campaignKey: String) {
                // The caller receives the key reported back by the contract rather than the key it
                // sent in the request.
                useCaseCallBack.onSuccess(ResponseValue(campaignKey))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue constructor(val campaignKey: String,
                                   val templateId: String) : UseCase.RequestValue

    class ResponseValue constructor(val campaignKey: String) : UseCase.ResponseValue
}
