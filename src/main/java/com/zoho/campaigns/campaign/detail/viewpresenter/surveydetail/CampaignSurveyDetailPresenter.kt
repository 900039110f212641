/*
 * Fetches survey detail for one campaign and hands it to an attached view. start reads the
 * campaign key from the bundle and runs GetSurveyDetail through the use case handler. On success
 * it converts the result with toOlderModel and passes it, with the same bundle, to the view.
 * detach clears the view reference.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.surveydetail

import android.os.Bundle

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.detail.domain.usecase.GetSurveyDetail

class CampaignSurveyDetailPresenter(private val useCaseHandler: UseCaseHandler, private val getSurveyDetail: GetSurveyDetail) : CampaignSurveyDetailContract.Presenter {
    private var view: CampaignSurveyDetailContract.View? = null

    override fun attach(view: CampaignSurveyDetailContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        val campaignKey = bundle.getString(CampaignSurveyDetailFragment.CAMPAIGN_KEY)
        val requestValue = GetSurveyDetail.RequestValue(campaignKey)
        useCaseHandler.execute(getSurveyDetail, requestValue, object : UseCase.UseCaseCallBack<GetSurveyDetail.ResponseValue> {
            override fun onSuccess(response: GetSurveyDetail.ResponseValue) {
                // view is read when the callback runs, so a result that arrives after detach goes
                // nowhere.
                view?.onSurveyDetailLoaded(response.surveyDetail.toOlderModel(), bundle)
            }

            override fun onError(appError: AppError) {

            }

        })

    }

    override fun detach() {
        view = null
    }

    override fun destroy() {

    }

}
