/*
 * Pairs the survey-detail presenter with its view. The presenter delivers a loaded SurveyDetail to
 * the view together with a Bundle.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.surveydetail

import android.os.Bundle
import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.campaign.detail.domain.model.SurveyDetail

interface CampaignSurveyDetailContract {

    interface Presenter : BasePresenter<View>

    interface View : BaseView{

        fun onSurveyDetailLoaded(surveyDetail: SurveyDetail, bundle: Bundle)
    }
}
