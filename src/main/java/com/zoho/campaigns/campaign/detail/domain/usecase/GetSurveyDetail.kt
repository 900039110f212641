/*
 * Loads the survey detail of a single campaign, identified by its key, through the data contract.
 * The outcome is relayed to the inherited useCaseCallBack: a SurveyDetail on success, or the
 * contract's AppError on failure.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.SurveyDetail

class GetSurveyDetail constructor(private val campaignDataContract: CampaignDataContract) : UseCase<GetSurveyDetail.RequestValue, GetSurveyDetail.ResponseValue>() {

    override fun executeUseCase(requestValue: GetSurveyDetail.RequestValue) {
        campaignDataContract.getSurveyCampaignDetail(requestValue.campaignKey,
            object : CampaignDataContract.GetSurveyDetailCallback{
                // The From argument is not kept in ResponseValue; only the SurveyDetail is passed
                // on.
                override fun onSurveyCampaignDetailLoaded(surveyDetail: SurveyDetail, from: From) {
                    useCaseCallBack.onSuccess(ResponseValue(surveyDetail))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }

            })
    }

    class RequestValue(val campaignKey: String): UseCase.RequestValue
    class ResponseValue(val surveyDetail: SurveyDetail): UseCase.ResponseValue

}
