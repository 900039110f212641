/*
 * Loads a campaign's recipients through the use case handler and passes them to the attached view,
 * converted to the older model. The presenter holds the view only between attach and detach, and
 * the safe call drops any result that arrives after detach.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.recipient

import android.os.Bundle

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.detail.domain.model.CampaignRecipient
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignRecipients
import com.zoho.campaigns.data.RequestType

class CampaignRecipientPresenter(val useCaseHandler: UseCaseHandler, private val getCampaignRecipients: GetCampaignRecipients) : CampaignRecipientContract.Presenter {

    private var view: CampaignRecipientContract.View? = null

    override fun attach(view: CampaignRecipientContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        val campaignKey = bundle.getString(CampaignRecipientFragment.CAMPAIGN_KEY)
        // Requests both database and network data for the key read from the fragment's arguments.
        val requestValue = GetCampaignRecipients.RequestValue(RequestType.DATABASE_AND_NETWORK, campaignKey)
        useCaseHandler.execute(getCampaignRecipients, requestValue, object: UseCase.UseCaseCallBack<GetCampaignRecipients.ResponseValue> {
            override fun onSuccess(response: GetCampaignRecipients.ResponseValue) {
                val outputList = arrayListOf<CampaignRecipient?>()
                outputList.addAll(response.campaignRecipientList.map { it.toOlderModel() })
                // A null entry stands for an empty mailing-list or segment section
                if (!response.hasMailingLists) {
                    // The placeholder goes at the front, so recipients r1 and r2 with no mailing
                    // lists arrive as [null, r1, r2]. An empty response with neither kind arrives
                    // as [null, null].
                    outputList.add(0, null)
                }
                if (!response.hasSegments) {
                    // This placeholder goes at the end, so r1 and r2 with no segments arrive as
                    // [r1, r2, null].
                    outputList.add(null)
                }
                view?.onRecipientsLoaded(outputList)
            }

            override fun onError(appError: AppError) {
            }
        })
    }

    override fun destroy() {
    }

    override fun detach() {
        view = null
    }
}
