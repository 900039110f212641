/*
 * Loads one campaign's A/B split detail for the fragment through the use case handler. attach
 * stores the view, start reads the campaign key from the bundle and runs GetABSplitDetail, and a
 * success result is converted to the older model and passed back with the same bundle. detach
 * clears the view, so a result arriving afterwards is dropped.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.absplitdetail

import android.os.Bundle

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.detail.domain.usecase.GetABSplitDetail

class CampaignABSplitDetailPresenter(val useCaseHandler: UseCaseHandler,
                                     val getABSplitDetail: GetABSplitDetail)
    : CampaignABSplitDetailContract.Presenter{

    private var view : CampaignABSplitDetailContract.View? = null
    override fun destroy() {
    }

    override fun attach(view : CampaignABSplitDetailContract.View) {
        this.view = view
    }

    /**
     * isNew is not read here, so a first load and a refresh send the same request.
     */
    override fun start(bundle: Bundle, isNew: Boolean) {
        val campaignKey = bundle.getString(CampaignABSplitDetailFragment.CAMPAIGN_KEY)
        val responseValue = GetABSplitDetail.RequestValue(campaignKey)
        useCaseHandler.execute(getABSplitDetail,responseValue,object: UseCase.UseCaseCallBack<GetABSplitDetail.ResponseValue>{
            override fun onSuccess(response: GetABSplitDetail.ResponseValue) {
                // The bundle is handed back unchanged alongside the loaded detail.
                view?.onABSplitDetailLoaded(response.abSplitDetail.toOlderModel(), bundle)
            }

            override fun onError(appError: AppError) {
            }

        })
    }

    override fun detach() {
        view = null
    }
}
