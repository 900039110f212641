/*
 * Declares the request and response shapes for fetching the A/B split detail of one campaign by
 * its key, as a use case over the campaign data contract.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.ABSplitDetail

class GetABSplitDetail(private val campaignDataContract: CampaignDataContract) : UseCase<GetABSplitDetail.RequestValue,GetABSplitDetail.ResponseValue>() {

    class RequestValue( val campaignKey :String) : UseCase.RequestValue

    class ResponseValue( val abSplitDetail: ABSplitDetail) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
    }

}
