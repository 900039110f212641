/*
 * Drives the clone campaign screen in two phases. start loads the parent campaign named in the
 * bundle and keeps its newer model. It passes the older model to the view, first fetching the A/B
 * split detail for A/B testing campaigns. cloneCampaign copies that parent into a new draft with a
 * fresh key, the edited name and subjects, and new creation times, then submits it through the
 * clone use case. The view and the newer parent are shared state, so a load in start must succeed
 * before cloneCampaign sends anything.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign

import android.os.Bundle

import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.domain.model.toNewerModel
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.detail.domain.usecase.CloneCampaign
import com.zoho.campaigns.campaign.detail.domain.usecase.GetABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignDetail
import com.zoho.campaigns.data.RequestType

import java.util.UUID

class CloneCampaignPresenter(private val useCaseHandler: UseCaseHandler,
                             private val getCampaignDetail: GetCampaignDetail,
                             private val getABSplitDetail: GetABSplitDetail,
                             val cloneCampaign: CloneCampaign,
                             val signOut: SignOut
  ) : CloneCampaignContract.Presenter {


    /**
     * Set by attach and cleared by detach; every callback reaches the view through a null check,
     * so results that arrive while detached are dropped.
     */
    private var view: CloneCampaignContract.View? = null

    /**
     * The newer model of the detail that start loaded; the clone request is made from it.
     */
    private var newerParentCampaignDetail: com.zoho.campaigns.domain.campaign.model.CampaignDetail? = null

    override fun cloneCampaign(parentCampaignDetail: CampaignDetail, parentABSplitDetail: ABSplitDetail?, clonedCampaignName: String, clonedSubjectOfA: String, clonedSubjectOfB: String?, createdDate: String) {
        // A local key made of the "new_" prefix and a random UUID, so each call yields a different
        // key.
        val clonedCampaignKey = "new_" + UUID.randomUUID().toString()
        // copy keeps every other field of the parent detail and its campaign. Only the key, the
        // name, the status (Draft), the creation date and time, and subject A change; the time is
        // the current epoch milliseconds as a string.
        val clonedCampaignDetail = parentCampaignDetail.copy(
                campaign = parentCampaignDetail.campaign.copy(
                        key = clonedCampaignKey,
                        name = clonedCampaignName,
                        status = CampaignStatusObject(CampaignStatus.Draft),
                        createdDate = createdDate,
                        createdTimeInMillis = System.currentTimeMillis().toString()
                ),
                subjectOfA = clonedSubjectOfA
        )
        // When the parent is not A/B testing, or no subject B was given, the copy keeps the
        // parent's subjectOfB.
        if ((parentCampaignDetail.campaign.type == CampaignType.AB_TESTING) && (clonedSubjectOfB != null)) {
            clonedCampaignDetail.subjectOfB = clonedSubjectOfB
        }

        // The use case takes the newer models: the parent as start loaded it, and the clone made
        // from it. The parent's split detail is not sent.
        val requestValue = CloneCampaign.RequestValue(
                parentCampaignDetail = newerParentCampaignDetail ?: return,
                clonedCampaignDetail = clonedCampaignDetail.toNewerModel(newerParentCampaignDetail!!)
        )

        // Reached only once start has stored the newer parent; before that, the elvis return above
        // exits without a request.
        useCaseHandler.execute(cloneCampaign,
                requestValue,
                object: UseCase.UseCaseCallBack<CloneCampaign.ResponseValue> {
                    // The key given to the view comes from the response, the type from the clone
                    // built above.
                    override fun onSuccess(response: CloneCampaign.ResponseValue) {
                        // update view with response
                        view?.onCloneCampaignComplete(response.clonedCampaignKey, clonedCampaignDetail.campaign.type)
                    }

                    override fun onError(appError: AppError) {
                        // An invalid token signs the user out through AuthUtil, and network or
                        // timeout failures show a snack bar; other error types get no reaction.
                        when (appError.errorType) {
                            ErrorType.INVALID_ACCESS_TOKEN -> AuthUtil.signOut(useCaseHandler, signOut, view)
                            ErrorType.NO_NETWORK -> view?.showNoNetworkSnackBar()
                            ErrorType.TIMEOUT -> view?.showTimeoutSnackBar()
                            else -> {}
                        }
                    }
                })

    }

    override fun attach(view: CloneCampaignContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        val campaignKey = bundle.getString("campaign_key")
        val campaignTypeString = bundle.getString("campaign_type")
        // The bundle must hold "campaign_key" and a "campaign_type" enum name; valueOf throws for
        // a name that is not a CampaignType.
        val campaignType = CampaignType.valueOf(campaignTypeString)

        // call getCampaignDetail
        val requestValue = GetCampaignDetail.CampaignDetailRequestValue(
                requestType = RequestType.DATABASE_ONLY,
                campaignKey = campaignKey,
                isFromCampaignQuickDetail = false
        )
        useCaseHandler.execute(getCampaignDetail,
                requestValue,
                object : UseCase.UseCaseCallBack<GetCampaignDetail.ResponseValue> {
                    override fun onSuccess(response: GetCampaignDetail.ResponseValue) {
                        // Stored before the type check, so cloneCampaign has the parent even if
                        // the split request fails.
                        newerParentCampaignDetail = response.campaignDetail
                        val campaignDetail = response.campaignDetail.toOlderModel()
                        // check campaign type
                        if (campaignDetail.campaign.type == CampaignType.AB_TESTING) {
                            // ab detail request
                            val requestValue = GetABSplitDetail.RequestValue(
                                    campaignKey = campaignKey
                            )
                            // For A/B testing parents the view update waits on the split request;
                            // a failure still updates the view, with a null split detail.
                            useCaseHandler.execute(getABSplitDetail,
                                    requestValue,
                                    object : UseCase.UseCaseCallBack<GetABSplitDetail.ResponseValue> {
                                        override fun onSuccess(response: GetABSplitDetail.ResponseValue) {
                                            view?.updateViewWithCampaignData(campaignDetail, response.abSplitDetail.toOlderModel())
                                        }

                                        override fun onError(appError: AppError) {
                                            view?.updateViewWithCampaignData(campaignDetail, null)
                                        }
                                    })
                        } else {
                            view?.updateViewWithCampaignData(campaignDetail, null)
                        }

                    }

                    // If no load has succeeded, newerParentCampaignDetail stays null and
                    // cloneCampaign returns without sending.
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
