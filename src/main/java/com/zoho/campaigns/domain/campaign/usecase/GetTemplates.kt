/*
 * Loads the template list from the create-campaign data contract. It wraps the list in a
 * ResponseValue on success, or forwards the AppError on failure.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.domain.campaign.model.Template

class GetTemplates(
    val campaignDataContract: CreateCampaignDataContract
) : UseCase<GetTemplates.RequestValue, GetTemplates.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        campaignDataContract.getTemplates(object : CreateCampaignDataContract.GetTemplatesCallback{
            override fun onTemplatesLoaded(templateList: List<Template>) {
                useCaseCallBack.onSuccess(ResponseValue(templateList))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * Empty because getTemplates takes only the callback; executeUseCase never reads the request
     * value.
     */
    class RequestValue() : UseCase.RequestValue

    class ResponseValue(val templates: List<Template>): UseCase.ResponseValue
}
