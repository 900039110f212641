/*
 * Loads one campaign's report for an attached view. start reads the campaign key from the bundle
 * and runs the report use case through the handler. On success it converts the result to the older
 * model and hands it to the view, together with the same bundle it was given. attach supplies the
 * view that receives results, and detach clears it, so attach must come before start.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.campaignreport

import android.os.Bundle

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignReport

class CampaignReportPresenter(val useCaseHandler: UseCaseHandler,
                              val getCampaignReport: GetCampaignReport
) : CampaignReportContract.Presenter {



    private var view: CampaignReportContract.View? = null

    override fun attach(view: CampaignReportContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // The entry name "campaign_key" matches CloneCampaignActivity.EXTRA_CAMPAIGN_KEY.
        val campaignKey = bundle.getString("campaign_key")

        // prepare request and response callback
        val requestValue = GetCampaignReport.RequestValue(campaignKey)

        // Get campaign report using usecase handler and request value
        useCaseHandler.execute(
                getCampaignReport,
                requestValue,
                object : UseCase.UseCaseCallBack<GetCampaignReport.ResponseValue> {
                    override fun onSuccess(response: GetCampaignReport.ResponseValue) {
                        // pass on the response to view
                        view?.onCampaignReportLoaded(response.campaignReport.toOlderModel(), bundle)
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
