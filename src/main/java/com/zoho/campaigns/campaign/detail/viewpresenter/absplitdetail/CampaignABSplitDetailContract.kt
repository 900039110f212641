/*
 * Pairs a view, which receives a nullable ABSplitDetail plus an optional Bundle, with a presenter
 * that adds nothing to BasePresenter.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.absplitdetail

import android.os.Bundle

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail

interface CampaignABSplitDetailContract {
    interface View : BaseView {
        fun onABSplitDetailLoaded(abSplitDetail: ABSplitDetail?, bundle: Bundle?)
    }

    interface Presenter : BasePresenter<View>
}
