/*
 * Loads a campaign's reach by running GetCampaignReach through the use case handler and passes the
 * result to the attached view. attach must precede start for results to be shown. detach drops the
 * view, so a result arriving later is discarded.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.campaignreach

import android.os.Bundle

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignReach

class CampaignReachPresenter(val useCaseHandler: UseCaseHandler, val getCampaignReach: GetCampaignReach) : CampaignReachContract.Presenter {

    private var view: CampaignReachContract.View? = null

    override fun attach(view: CampaignReachContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {

        // Reads the key that CampaignReachFragment.getInstance stored under CAMPAIGN_KEY.
        val campaignKey = bundle.getString(CampaignReachFragment.CAMPAIGN_KEY)

        val requestValue = GetCampaignReach.RequestValue(campaignKey)

        useCaseHandler.execute(getCampaignReach, requestValue, object : UseCase.UseCaseCallBack<GetCampaignReach.ResponseValue> {

            // Converts the reach with toOlderModel and hands it, with the original bundle, to the
            // view if one is still attached.
            override fun onSuccess(response: GetCampaignReach.ResponseValue) {
                // The view may not be able to handle UI updates anymore
                view?.onCampaignReachLoaded(response.campaignReach.toOlderModel(), bundle)
            }

            override fun onError(appError: AppError) {
            }
        })
    }

    override fun detach() {
        this.view = null
    }

    override fun destroy() {
    }


}
