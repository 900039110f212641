/*
 * Loads one page of campaigns related to a mailing list and routes the outcome to an attached
 * view. start reads the paging and mailing-list values from the bundle and picks a request type.
 * It then runs GetCampaigns through the UseCaseHandler with a callback that remembers whether
 * database data was delivered. That flag decides whether later errors replace the screen or only
 * show a snackbar. attach must come before start for results to reach a view, and detach drops the
 * view so late callbacks are ignored.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.relatedcampaigns

import android.os.Bundle
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.list.domain.usecase.GetCampaigns
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity

class RelatedCampaignListPresenter(val useCaseHandler: UseCaseHandler, private val getCampaigns: GetCampaigns,
                                   val signOut: SignOut) : RelatedCampaignListContract.Presenter {

    private var view: RelatedCampaignListContract.View? = null


    override fun attach(view: RelatedCampaignListContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {

        // Missing int and boolean extras read as 0 and false, so a bare bundle requests the first
        // page as a normal open.
        val fromIndex = bundle.getInt(BaseFragment.EXTRAS_FROM_INDEX)
        val rangeIndex = bundle.getInt(BaseFragment.EXTRAS_RANGE)
        val loadMore = bundle.getBoolean(BaseFragment.EXTRAS_IS_LOAD_MORE)
        val isRefreshed = bundle.getBoolean(BaseFragment.EXTRAS_IS_REFRESHED)
        val mailingListKey = bundle.getString(MailingListDashboardActivity.MAILING_LIST_KEY)
        // For example, a first open with both flags false reads the database and then the network,
        // while a load-more or refresh goes straight to the network.
        val requestType = if (loadMore || isRefreshed) RequestType.NETWORK_ONLY else RequestType.DATABASE_AND_NETWORK
        val requestValues = GetCampaigns.MailingListRelatedCampaignsRequestValue(requestType, mailingListKey, fromIndex, rangeIndex)
        useCaseHandler.execute(getCampaigns, requestValues, object : UseCase.UseCaseCallBack<GetCampaigns.ResponseValue> {

            // This flag is kept per request, inside the callback object, so each start call begins
            // with no local data.
            var hasLocalData = false

            override fun onSuccess(response: GetCampaigns.ResponseValue) {

                if (From.DATABASE == response.from) {
                    hasLocalData = true
                }

                view?.onCampaignListLoaded(response.campaigns, response.isLoadMoreAvailable)
            }

            override fun onError(appError: AppError) {

                when (appError.errorType) {

                    // With nothing cached, the view shows progress while the network part of the
                    // request is still expected.
                    ErrorType.NO_LOCAL_DATA -> {
                        hasLocalData = false
                        view?.showProgressLoading()
                    }

                    ErrorType.NO_SERVER_DATA -> {
                        // An empty server result only becomes an empty-state view for the first
                        // page; for a later page nothing is shown.
                        if (fromIndex == 0) {
                            view?.showErrorView(R.string.no_campaigns_found)
                        }
                    }

                    ErrorType.NO_NETWORK -> showError(R.string.widget_label_offlineText)

                    ErrorType.INVALID_ACCESS_TOKEN -> AuthUtil.signOut(useCaseHandler, signOut, view)

                    ErrorType.PARSE, ErrorType.OTHER, ErrorType.SERVER -> showError(R.string.error_message_errorOccured)

                    ErrorType.TIMEOUT -> showError(R.string.error_info_connectionTimeOut)

                    else -> {
                    }
                }
            }

            // When cached campaigns are already on screen, a snackbar keeps them visible;
            // otherwise the error view takes over the screen.
            fun showError(resId: Int) {
                if (hasLocalData) view?.showErrorSnackBar(resId)
                else view?.showErrorView(resId)
            }

        })
    }

    override fun detach() {
        view = null
    }

    override fun destroy() {
        // Nothing
    }

}
