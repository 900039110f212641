/*
 * Loads one page of survey recipients for a campaign and passes the result or error to the
 * attached view. start reads the paging and refresh flags from the bundle, picks a request type
 * and runs the use case through the handler. The callback reads the view field when it fires, so a
 * result that arrives after detach is dropped. Each error type leads to one view action: a "no
 * contacts" message, a loading view, a snack bar, an error message or a sign-out.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.surveyrecipientlist

import android.os.Bundle

import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.subscriber.list.domain.usecase.GetSurveyRecipientList
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity

class SurveyRecipientListPresenter(val useCaseHandler: UseCaseHandler,
                                   private val getSurveyRecipientList: GetSurveyRecipientList,
                                   val signOut: SignOut): SurveyRecipientListContract.Presenter {

    /**
     * Set by attach and cleared by detach; every callback goes through it with a null check.
     */
    private var view: SurveyRecipientListContract.View? = null

    // responseCodes
    companion object {
        /**
         * Server error code for no recipients, matched against appError.errorCode in the SERVER
         * branch.
         */
        var NO_RECIPIENTS = 6303
            private set
    }

    override fun attach(view: SurveyRecipientListContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // getInt returns 0 for a missing key, so a bundle without paging keys asks for from index
        // 0 with a range of 0.
        val fromIndex = bundle.getInt("from_index")
        val range = bundle.getInt("range")
        // A load-more or a refresh goes to the network only; any other call reads the database and
        // the network.
        val swipeToRefresh = bundle.getBoolean("is_load_more", false) || bundle.getBoolean("is_refreshed", false)
        val requestType = if (!swipeToRefresh){
            RequestType.DATABASE_AND_NETWORK
        }else {
            RequestType.NETWORK_ONLY
        }
        // The bundle must hold the campaign key, or this line throws before any request is made.
        val campaignKey = bundle.getString(SubscriberActivity.CAMPAIGN_KEY)!!
        val requestValue = GetSurveyRecipientList.RequestValue(requestType, campaignKey, fromIndex, range)
        useCaseHandler.execute(getSurveyRecipientList, requestValue, object : UseCase.UseCaseCallBack<GetSurveyRecipientList.ResponseValue>{
            override fun onSuccess(response: GetSurveyRecipientList.ResponseValue) {
                // Returns the caller's own bundle so the view can match the list to its request.
                this@SurveyRecipientListPresenter.view?.onRecipientListLoaded(response.surveyRecipientList, response.isLoadMoreAvailable, bundle)
            }

            override fun onError(appError: AppError) {
                when(appError.errorType){
                    ErrorType.PARSE ->{
                        throw NotImplementedError()
                    }
                    ErrorType.TIMEOUT ->{
                        this@SurveyRecipientListPresenter.view?.showTimeoutSnackBar()
                    }

                    ErrorType.SERVER ->{
                        when (appError.errorCode) {

                            NO_RECIPIENTS -> {
                                this@SurveyRecipientListPresenter.view?.showErrorView(R.string.campaigns_detailsview_report_list_noContacts)
                            }

                            else -> {
                                this@SurveyRecipientListPresenter.view?.showErrorView(R.string.widget_label_serverError)
                            }
                        }

                    }

                    ErrorType.INVALID_ACCESS_TOKEN ->{
                        // The view implements BaseView, so the cast succeeds, and it also passes
                        // null when no view is attached.
                        AuthUtil.signOut(useCaseHandler,signOut, this@SurveyRecipientListPresenter.view as BaseView?)
                    }
                    ErrorType.OTHER -> {
                        this@SurveyRecipientListPresenter.view?.showErrorView(R.string.widget_label_serverError)
                    }

                    ErrorType.NO_LOCAL_DATA ->{
                        // Missing cached data is shown as still loading rather than as an error.
                        this@SurveyRecipientListPresenter.view?.showProgressLoadingView()
                    }


                    ErrorType.NO_SERVER_DATA -> {
                        // Only an empty first page shows the no-contacts message; for example, no
                        // data at from_index 20 leaves the loaded list as it is.
                        if (fromIndex == 0)
                            this@SurveyRecipientListPresenter.view?.showErrorView(R.string.campaigns_detailsview_report_list_noContacts)
                    }

                    ErrorType.NO_NETWORK -> {
                        this@SurveyRecipientListPresenter.view?.showNoNetworkSnackBar()
                    }

                    else -> {
                    }
                }
            }

        })
    }

    override fun detach() {
        this.view = null
    }

    override fun destroy() {

    }
}
