/*
 * Loads one campaign's report by key through the campaign data contract and converts the callback
 * result into a use-case outcome. On success it passes the CampaignReport wrapped in
 * ResponseValue; on failure it passes the contract's AppError.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.CampaignReport

class GetCampaignReport(private val campaignDataContract: CampaignDataContract) : UseCase<GetCampaignReport.RequestValue, GetCampaignReport.ResponseValue>(){

    class ResponseValue(val campaignReport: CampaignReport) : UseCase.ResponseValue

    class RequestValue(val campaignKey: String) : UseCase.RequestValue

    override fun executeUseCase(requestValue: RequestValue) {

        campaignDataContract.getCampaignReport(requestValue.campaignKey, object : CampaignDataContract.GetCampaignReportCallback {
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

            // The From argument is discarded here, as in the reach use case, so only the report
            // reaches the caller.
            override fun onCampaignReportLoaded(campaignReport: CampaignReport, from: From) {
                val responseValue = ResponseValue(campaignReport)
                useCaseCallBack.onSuccess(responseValue)
            }
        })

    }

}
