/*
 * Turns the launch arguments in a Bundle into a subscriber-list request, runs it through
 * UseCaseHandler, and maps each outcome onto one call on the attached view. attach must come
 * before start for results to reach the screen, and detach clears the view so later callbacks do
 * nothing through the safe calls. start reads paging and mode flags, decides whether the database
 * may be read, and builds one of three request values by list type. The callback keeps
 * hasLocalData and subscriberList in step with what is on screen, so an error can pick between a
 * snackbar over existing rows and a full-screen error view.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter

import android.os.Bundle

import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.subscriber.SubscriberListType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import com.zoho.campaigns.subscribers.subscriber.list.domain.usecase.GetSubscriberList

class SubscriberListPresenter(val useCaseHandler: UseCaseHandler
                              , private val getSubscriberList: GetSubscriberList
                              , val signOut: SignOut)
    : SubscriberListContract.Presenter {

    private var view: SubscriberListContract.View? = null
    /**
     * Last list delivered by onSuccess; it is sent again when a later page reports that no more
     * subscribers exist, so the view keeps the same rows with load-more turned off.
     */
    private var subscriberList: List<Subscriber>? = null


    override fun attach(view: SubscriberListContract.View) {
        this.view = view
    }

    /**
     * The bundle goes back to the view unchanged with each result, so the view can tell which
     * request (offset, load-more or refresh) a result answers.
     */
    override fun start(bundle: Bundle, isNew: Boolean) {
        // getInt returns 0 for a missing key, so an absent from_index counts as the first page,
        // and that decides whether an empty result shows the no-subscribers view.
        val offsetIndex = bundle.getInt("from_index")
        val limit = bundle.getInt("range")
        val isLoadMore = bundle.getBoolean("is_load_more", false)
        val isRefreshed = bundle.getBoolean("is_refreshed", false)
        var hasLocalData = false
        val type: RequestType
        // Load-more and refresh run over rows already on screen, so local data is assumed and the
        // database is skipped; e.g. is_load_more=true gives NETWORK_ONLY with hasLocalData=true,
        // while a first open asks for DATABASE_AND_NETWORK.
        if (isLoadMore || isRefreshed) {
            hasLocalData = true
            type = RequestType.NETWORK_ONLY
        } else {
            type = RequestType.DATABASE_AND_NETWORK
        }
        val subscriberListType = bundle.getString(SubscriberActivity.SUBSCRIBER_LIST_TYPE)
        val requestValue: UseCase.RequestValue
        // valueOf throws IllegalArgumentException if the stored name matches no SubscriberListType
        // constant.
        val subscriberListType1 = SubscriberListType.valueOf(subscriberListType)
        // The when covers every enum constant, so requestValue is always assigned before execute.
        when (subscriberListType1) {
            SubscriberListType.MAILING_LIST_SUBSCRIBERS -> {
                val subscriberType = SubscriberType.valueOf(bundle.getString(SubscriberActivity.SUBSCRIBER_TYPE))
                requestValue = GetSubscriberList.SubscriberListRequestValue(type, bundle.getString(SubscriberActivity.MAILING_LIST_KEY), subscriberType, offsetIndex, limit)
            }
            SubscriberListType.SEGMENT -> requestValue = GetSubscriberList.SegmentSubscriberListRequestValue(type, bundle.getString(SubscriberActivity.SEGMENT_ID), offsetIndex, limit)
            SubscriberListType.REPORT_STAT_SUBSCRIBERS -> {
                val subscriberType1 = SubscriberType.valueOf(bundle.getString(SubscriberActivity.SUBSCRIBER_TYPE))
                requestValue = GetSubscriberList.CampaignRecipientListRequestValue(bundle.getString(SubscriberActivity.CAMPAIGN_KEY), subscriberType1, offsetIndex, limit)
            }
        }

        useCaseHandler.execute(getSubscriberList, requestValue,
                object : UseCase.UseCaseCallBack<GetSubscriberList.ResponseValue> {
                    override fun onSuccess(response: GetSubscriberList.ResponseValue) {
                        // A database answer means rows are now visible, so a NO_NETWORK from the
                        // following network attempt only shows a snackbar instead of replacing the
                        // list.
                        if (response.from == From.DATABASE) {
                            hasLocalData = true
                        }
                        subscriberList = response.subscriberList
                        view?.onSubscriberListLoaded(subscriberList!!, response.isLoadMoreAvailable, bundle)
                    }

                    override fun onError(appError: AppError) {
                        when (appError.errorType) {
                            // Nothing cached: the flag is cleared so a later network failure shows
                            // the full offline view, and a loading view is shown meanwhile.
                            ErrorType.NO_LOCAL_DATA -> {
                                hasLocalData = false
                                view?.showProgressLoadingView()
                            }
                            ErrorType.NO_SERVER_DATA -> {
                                // Only an empty first page means the list itself is empty; on
                                // later pages this error changes nothing on screen.
                                if (offsetIndex == 0) {
                                    view?.showNoSubscribersView()
                                }
                            }
                            ErrorType.NO_NETWORK -> {
                                if (hasLocalData) {
                                    view?.showNoNetworkSnackBar()
                                } else {
                                    view?.showErrorView(R.string.widget_label_offlineText)
                                }
                            }
                            ErrorType.TIMEOUT -> view?.showTimeoutSnackBar()
                            ErrorType.PARSE -> view?.showSnackBar(R.string.widget_label_serverError)
                            // An invalid token signs the user out; the view is cast to BaseView
                            // because that is the type AuthUtil.signOut takes.
                            ErrorType.INVALID_ACCESS_TOKEN -> AuthUtil.signOut(useCaseHandler, signOut, view as BaseView?)
                            ErrorType.OTHER -> if (hasLocalData) {
                                view?.showSnackBar(R.string.error_message_errorOccured)
                            } else {
                                view?.showErrorView(R.string.error_message_errorOccured)
                            }
                            ErrorType.SERVER -> when (appError.errorCode) {
                                // On a later page these codes mean the end was reached, so the
                                // rows from the last success are re-sent with load-more off; e.g.
                                // offsetIndex 51 with NO_SUBSCRIBERS keeps the 50 shown rows and
                                // removes the footer.
                                NO_SUBSCRIBERS, NO_SEGMENT_SUBSCRIBERS, ZC_API_NO_CONTACTS_IN_LIST, NO_RECIPIENTS -> if (offsetIndex == 0) {
                                    view?.showNoSubscribersView()
                                } else {
                                    view?.onSubscriberListLoaded(subscriberList!!, false, bundle)
                                }
                                PRIVILEGE_ERROR -> view?.showErrorView(R.string.subscriber_list_message_privilegeError)
                                else -> view?.showErrorView(R.string.error_message_errorOccured)
                            }
                        }
                    }
                })
    }

    /**
     * Nothing to release here; the view reference is cleared in detach.
     */
    override fun destroy() {

    }

    override fun detach() {
        view = null
    }

    companion object {
        // Server error codes that mean there are no (more) subscribers to show
        const val NO_SUBSCRIBERS = 2502
        const val NO_SEGMENT_SUBSCRIBERS = 2604
        const val ZC_API_NO_CONTACTS_IN_LIST = 2203
        const val NO_RECIPIENTS = 6303
        const val PRIVILEGE_ERROR = 6601
    }
}
