/*
 * Removes the template link from a campaign identified only by its key. The work is done by the
 * campaign data contract, and its two callbacks become this use case's success or error.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract

class UnLinkTemplate (private val campaignDataContract: CampaignDataContract)
    : UseCase<UnLinkTemplate.RequestValue, UnLinkTemplate.ResponseValue>() {
    override fun executeUseCase(requestValue: RequestValue) {
        campaignDataContract.unLinkTemplate(requestValue.campaignKey, object : CampaignDataContract.UnLinkTemplateCallback {

            override fun onTemplateUnLinked() {
                // The contract reports no data when unlinking, so success carries an empty
                // response and callers learn only that the unlink completed.
                useCaseCallBack.onSuccess(ResponseValue())
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue constructor(val campaignKey: String) : UseCase.RequestValue

    class ResponseValue : UseCase.ResponseValue
}
