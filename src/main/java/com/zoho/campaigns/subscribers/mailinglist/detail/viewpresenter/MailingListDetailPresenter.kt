/*
 * Loads one mailing list's detail through the use case handler, flattens it into an ordered list
 * of row view models grouped under section headers, and hands that list to the attached view.
 * Failures of the load, of the user agent statistics check and of subscriber syncing are each
 * mapped to a snackbar, error view, progress view or sign-out on the view. Event bus events about
 * added and synced subscribers reach the view while the presenter is registered. attach must run
 * before start, because it sets the view and registers on the bus; detach clears the view and
 * unregisters, so results that arrive later reach no view.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter

import android.os.Bundle
import com.squareup.otto.Subscribe
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.mailinglist.detail.MailingListDashboardType
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.MailingListDetail
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase.GetMailingListDetail
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase.GetUserAgentStatistics
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.DashboardItemViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.MailingListDetailBaseViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.NoSegmentsItemViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.SectionHeaderViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.SegmentItemViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.SubscriberInfoItemViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.UserAgentInfoViewModel
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.event.OnAddSubscribersSyncedEvent
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.event.OnSubscriberAddedEvent

class MailingListDetailPresenter(
    val useCaseHandler: UseCaseHandler,
    private val getMailingListDetail: GetMailingListDetail,
    private val getUserAgentStatistics: GetUserAgentStatistics,
    private val signOut: SignOut) : MailingListDetailContract.Presenter {

    /**
     * Null before attach and after detach, which is why every callback reaches the view through a
     * safe call and silently drops late results.
     */
    private var view : MailingListDetailContract.View? = null

    override fun attach(view: MailingListDetailContract.View) {
        this.view = view
        // Registration is what lets the @Subscribe methods below receive events, and it is undone
        // in detach.
        Injection.provideEventBus().register(this)
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // The bundle must carry both keys: a missing value fails the non-null assertions, and a
        // request_type string that names no RequestType constant makes valueOf throw.
        val mailingListKey = bundle.getString("mailing_list_key")
        val type = RequestType.valueOf(bundle.getString("request_type")!!)
        useCaseHandler.execute(getMailingListDetail, GetMailingListDetail.RequestValue(type, mailingListKey!!),
            object : UseCase.UseCaseCallBack<GetMailingListDetail.ResponseValue> {
                override fun onSuccess(response: GetMailingListDetail.ResponseValue) {
                    val viewModelList = prepareViewModelList(mailingListKey, response.mailingListDetail)
                    view?.apply {
                        // The last argument is true only for a network response; any other From
                        // value passes false.
                        onMailingListDetailLoaded(viewModelList, bundle, response.from == From.NETWORK)
                    }
                }

                override fun onError(appError: AppError) {
                    when (appError.errorType) {

                        // Having no cached data is treated as still loading, not as an error.
                        ErrorType.NO_LOCAL_DATA -> view?.showProgressLoadingView()

                        // Without network the dashboard rows are made reachable as well as
                        // reporting the lost connection.
                        ErrorType.NO_NETWORK -> {
                            view?.enableDashboardAccess()
                            view?.showNoNetworkSnackBar()
                        }

                        ErrorType.TIMEOUT -> view?.showTimeoutSnackBar()

                        ErrorType.PARSE -> view?.showErrorSnackBar(R.string.error_message_errorOccured)

                        // The view is cast to BaseView? so AuthUtil can drive the sign-out; a
                        // detached, null view passes through as null.
                        ErrorType.INVALID_ACCESS_TOKEN -> AuthUtil.signOut(useCaseHandler, signOut, view as BaseView?)

                        ErrorType.OTHER -> view?.showErrorSnackBar(R.string.error_message_errorOccured)

                        ErrorType.SERVER -> {
                            // Only these two server codes produce an error view; any other server
                            // code leaves the screen as it was.
                            when (appError.errorCode) {

                                2206 -> view?.showErrorView(R.string.mailinglist_detailview_message_nodetailsavailable)
        
                                6601 -> view?.showErrorView(R.string.mailinglist_detailview_message_privilegeError)
                            }
                        }
                        else -> {}
                    }
                }
            })
    }

    /**
     * Rows come out in a fixed order: subscriber header with three count rows, segment header with
     * one row per segment or a single placeholder, dashboard header with four rows, then the user
     * agent info row. With two segments that is 13 rows, with a null list 12, and with an empty
     * non-null list 11, since no placeholder is added then.
     */
    private fun prepareViewModelList(mailingListKey: String, mailingListDetail: MailingListDetail): List<MailingListDetailBaseViewModel> {
        val viewModelList = mutableListOf<MailingListDetailBaseViewModel>()
        viewModelList.add(SectionHeaderViewModel(MailingListDetailSectionType.SUBSCRIBER_INFO))
        // Each count is asserted non-null, so a detail with a missing count throws here; the final
        // flag is true for subscribed and unsubscribed and false for bounced.
        viewModelList.add(SubscriberInfoItemViewModel(SubscriberType.SUBSCRIBED, mailingListKey, mailingListDetail.mailingList.subscriberCount!!, true))
        viewModelList.add(SubscriberInfoItemViewModel(SubscriberType.UN_SUBSCRIBED, mailingListKey, mailingListDetail.mailingList.unSubscriberCount!!, true))
        viewModelList.add(SubscriberInfoItemViewModel(SubscriberType.BOUNCED, mailingListKey, mailingListDetail.mailingList.bouncedCount!!, false))
        viewModelList.add(SectionHeaderViewModel(MailingListDetailSectionType.SEGMENTS))
        if (mailingListDetail.mailingList.segmentList != null) mailingListDetail.mailingList.segmentList!!.forEach { viewModelList.add(SegmentItemViewModel(it)) }
        else viewModelList.add(NoSegmentsItemViewModel())
        viewModelList.add(SectionHeaderViewModel(MailingListDetailSectionType.DASHBOARD))
        viewModelList.add(DashboardItemViewModel(MailingListDashboardType.LIST_OVERVIEW, true))
        viewModelList.add(DashboardItemViewModel(MailingListDashboardType.RELATED_CAMPAIGNS, true))
        viewModelList.add(DashboardItemViewModel(MailingListDashboardType.LOCAL_SUBSCRIBER, true))
        // This dashboard row is the only one of the four built with false.
        viewModelList.add(DashboardItemViewModel(MailingListDashboardType.USER_AGENT_STATISTICS, false))
        viewModelList.add(UserAgentInfoViewModel())
        return viewModelList
    }

    /**
     * Nothing is released here; view and bus cleanup happen in detach.
     */
    override fun destroy() {
    }

    /**
     * The answer reaches the view only as a call to onUserAgentAvailable or
     * onUserAgentNotAvailable.
     */
    override fun checkIfUserAgentStatisticsAvailable(mailingListKey: String?) {
        useCaseHandler.execute(getUserAgentStatistics, GetUserAgentStatistics.RequestValue(mailingListKey!!), object : UseCase.UseCaseCallBack<GetUserAgentStatistics.ResponseValue>{

            override fun onSuccess(response: GetUserAgentStatistics.ResponseValue) {
                val userAgentStatistics = response.userAgentStatistics
                // Despite its name this is a Boolean: true when the twelve device and OS counts
                // sum above zero, so counts that are all zero except an iPad count of 3 give true.
                val totalUserAgentCount = userAgentStatistics.androidMobileCount +
                        userAgentStatistics.otherMobileCount + userAgentStatistics.iPhoneMobileCount +
                        userAgentStatistics.blackberryMobileCount + userAgentStatistics.linuxOsCount +
                        userAgentStatistics.otherOsCount + userAgentStatistics.windowsOsCount + userAgentStatistics.macOsCount +
                        userAgentStatistics.androidTabletCount + userAgentStatistics.otherTabletCount +
                        userAgentStatistics.iPadTabletCount + userAgentStatistics.blackberryTabletCount > 0

                if (totalUserAgentCount) view?.onUserAgentAvailable()
                else view?.onUserAgentNotAvailable()
            }

            override fun onError(appError: AppError) {
                when (appError.errorType) {

                    // Missing local data reports a network problem; every other listed error type
                    // counts as statistics not available, and error types not listed do nothing.
                    ErrorType.NO_LOCAL_DATA -> view?.showNoNetworkSnackBar()

                    ErrorType.NO_NETWORK, ErrorType.NO_SERVER_DATA -> view?.onUserAgentNotAvailable()

                    ErrorType.TIMEOUT, ErrorType.PARSE, ErrorType.INVALID_ACCESS_TOKEN, ErrorType.OTHER, ErrorType.SERVER -> view?.onUserAgentNotAvailable()
                }
            }
        })
    }

    /**
     * Otto calls this for each OnSubscriberAddedEvent posted while the presenter is registered.
     */
    @Subscribe
    fun onSubscriberAdded(onSubscriberAddedEvent: OnSubscriberAddedEvent) {
        view?.showSubscriberAddedSnackBar()
    }

    @Subscribe
    fun onAddSubscribersSuccessful(event: OnAddSubscribersSyncedEvent.Success) {
        // The synced count from the event is passed through unchanged.
        view?.onSubscribersSynced(event.count)
    }

    @Subscribe
    fun onAddSubscribersFailed(event: OnAddSubscribersSyncedEvent.Failure) {
        // OTHER and SERVER share one message, and an invalid token asks the view itself to sign
        // out instead of going through AuthUtil as start does.
        when (event.appError.errorType) {

            ErrorType.NO_NETWORK -> view?.showNoNetworkSnackBar()

            ErrorType.TIMEOUT -> view?.showTimeoutSnackBar()

            ErrorType.PARSE -> TODO()

            ErrorType.INVALID_ACCESS_TOKEN -> view?.signOut(true)

            ErrorType.OTHER -> view?.showErrorSnackBar(R.string.widget_label_serverError)

            ErrorType.SERVER -> view?.showErrorSnackBar(R.string.widget_label_serverError)

            else -> {}
        }
    }

    override fun detach() {
        // Clearing the view makes any still-pending use case callbacks do nothing.
        this.view = null
        Injection.provideEventBus().unregister(this)
    }
}
