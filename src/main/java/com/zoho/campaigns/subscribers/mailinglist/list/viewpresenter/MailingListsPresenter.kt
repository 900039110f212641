/*
 * Drives the mailing-list screen. start reads paging and refresh flags from a Bundle, runs
 * GetMailingLists through the UseCaseHandler and maps each success or AppError onto view calls.
 * Otto-subscribed handlers turn add, sync, delete and create events into view updates. attach must
 * come first, since it stores the view and registers on the event bus that delivers those events,
 * and detach clears both. Every view call is a safe call, so anything arriving after detach is
 * dropped.
 */
package com.zoho.campaigns.subscribers.mailinglist.list.viewpresenter

import android.content.res.Resources
import android.os.Bundle

import com.squareup.otto.Subscribe
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.mailinglist.events.OnMailingListDeletedEvent
import com.zoho.campaigns.subscribers.mailinglist.list.domain.usecase.GetMailingLists
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.event.OnAddMailingListSyncedEvent
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.event.OnAddSubscribersSyncedEvent
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.event.OnMailingListAddedEvent
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.event.OnSubscriberAddedEvent

class MailingListsPresenter(val useCaseHandler: UseCaseHandler,
                            private val getMailingLists : GetMailingLists,
                            private val resources: Resources, val signOut: SignOut) : MailingListsContract.Presenter {

    private var view : MailingListsContract.View? =null

    override fun attach(view: MailingListsContract.View) {
        this.view = view
        // Registering enables the @Subscribe methods below.
        Injection.provideEventBus().register(this)
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // Missing keys read as 0, so a bundle without paging values asks for fromIndex 0 and range
        // 0.
        val fromIndex = bundle.getInt("from_index")
        val range = bundle.getInt("range")
        val isLoadMore = bundle.getBoolean("is_load_more",false)
        val isRefresh= bundle.getBoolean("is_refreshed",false)
        val sort = MailingListsPresenter.SORT
        // A load-more or refresh goes only to the network. Any other start, such as one with
        // neither flag set, uses DATABASE_AND_NETWORK so the data layer may answer from both
        // sources.
        val requestValue = GetMailingLists.RequestValue(if(isLoadMore ||isRefresh)
            RequestType.NETWORK_ONLY else RequestType.DATABASE_AND_NETWORK,fromIndex,range,sort)

        useCaseHandler.execute(getMailingLists, requestValue, object :UseCase.UseCaseCallBack<GetMailingLists.ResponseValue>{
            // This flag lives in the callback object, so it belongs to one start call and begins
            // false each time. It turns true once a database batch has been delivered through this
            // callback.
            var hasLocalData= false
            override fun onSuccess(response: GetMailingLists.ResponseValue) {
                if(response.from==From.DATABASE){
                    hasLocalData=true
                }
                // Each batch, whether from the database or the network, goes straight to the view
                // with the original bundle.
                view?.onMailingListsLoaded(response.mailingLists,response.isLoadMoreAvailable,bundle)
            }

            override  fun onError(appError: AppError) {
                when (appError.errorType) {
                    ErrorType.NO_LOCAL_DATA-> {
                        // With nothing stored yet, a progress view is shown instead of an error.
                        view?.showProgressLoadingView()
                    }
                    ErrorType.NO_NETWORK-> {
                        // If a database batch was already delivered, a snackbar leaves that list
                        // visible. Otherwise the whole screen becomes the offline error view.
                        if(hasLocalData){
                            view?.showNoNetworkSnackBar()
                        }else{
                            view?.showErrorView(R.string.widget_label_offlineText)
                        }
                    }
                    ErrorType.NO_SERVER_DATA -> {
                        // Only an empty first slice shows the empty view. With fromIndex 20, say,
                        // an empty result changes nothing on screen.
                        if(fromIndex==0){
                            view?.showEmptyView(EmptyViewType.NO_DATA)
                        }
                    }
                    ErrorType.TIMEOUT -> {
                        view?.showTimeoutSnackBar()
                    }
                    ErrorType.INVALID_ACCESS_TOKEN->{
                        // Sign-out is handed to AuthUtil along with this presenter's handler,
                        // sign-out use case and current view.
                        AuthUtil.signOut(useCaseHandler,signOut,view)
                    }
                    ErrorType.SERVER-> {
                        // Listed server codes pick their own message, and any other code gets the
                        // generic error view.
                        when (appError.errorCode) {
                            2401-> view?.showErrorView(R.string.no_mailingList_found)
                            2402-> view?.showErrorView(R.string.mailinglist_detailview_message_privilegeError)
                            else-> view?.showErrorView(R.string.error_message_errorOccured)
                        }

                    }
                    ErrorType.OTHER-> {
                        // Uses the same local-data choice as NO_NETWORK, through showError.
                        showError(hasLocalData, R.string.error_message_errorOccured)
                    }
                    ErrorType.PARSE-> {
                    }


                }
            }



        })

    }
    /**
     * Picks a snackbar when a database batch is already on screen, and a full error view when
     * there is nothing to keep.
     */
    fun showError(hasLocalData: Boolean, resourceId: Int) {
        if(hasLocalData) {
            view?.showErrorSnackBar(resourceId)
        }
        else {
            view?.showErrorView(resourceId)
        }
    }

    @Subscribe fun onMailingListAdded(onMailingListAddedEvent: OnMailingListAddedEvent){
    }


    @Subscribe fun onSubscribersAdded(event: OnSubscriberAddedEvent){
        view?.onSubscribersAdded()
    }

    @Subscribe fun onAddSubscribersSuccessful(event : OnAddSubscribersSyncedEvent.Success){
        // The synced count is passed through for the view to report.
        view?.onSubscribersSynced(event.count)
    }
    @Subscribe fun onAddSubscribersFailed(event : OnAddSubscribersSyncedEvent.Failure){

        // A failed subscriber add only shows a snackbar, signs out, or does nothing. It never
        // replaces the list with the full error view.
        when(event.appError.errorType){
            ErrorType.NO_NETWORK -> view?.showNoNetworkSnackBar()
            ErrorType.NO_LOCAL_DATA -> {
            }
            ErrorType.NO_SERVER_DATA-> {
            }
            ErrorType.TIMEOUT-> {
                view?.showTimeoutSnackBar()
            }
            ErrorType.INVALID_ACCESS_TOKEN-> {
                view?.signOut(false)
            }
            ErrorType.OTHER-> {
                view?.showErrorSnackBar(R.string.subscriber_add_errorOccurred)
            }
            ErrorType.PARSE-> {
            }
            ErrorType.SERVER-> {
                view?.showErrorSnackBar(R.string.subscriber_add_errorOccurred)
            }
        }
    }

    @Subscribe fun onMailingListDeleted(onMailingListDeletedEvent: OnMailingListDeletedEvent){
        view?.onMailingListDeleted()
    }

    @Subscribe fun onAddMailingListSuccessful(event : OnAddMailingListSyncedEvent.Success){
       view?.onNewMailingListCreated(event.mailingListName)
    }
    /**
     * Mirrors the subscriber-add failure handling, but uses mailing-list messages.
     */
    @Subscribe fun onAddMailingListFailed(event : OnAddMailingListSyncedEvent.Failure){

        when(event.appError.errorType){
            ErrorType.NO_NETWORK -> view?.showNoNetworkSnackBar()
            ErrorType.NO_LOCAL_DATA -> {
            }
            ErrorType.NO_SERVER_DATA-> {
            }
            ErrorType.TIMEOUT-> {
                view?.showTimeoutSnackBar()
            }
            ErrorType.INVALID_ACCESS_TOKEN-> {
                view?.signOut(false)
            }
            ErrorType.OTHER-> {
                view?.showErrorSnackBar(R.string.mailing_list_add_errorOccurred)
            }
            ErrorType.PARSE-> {
                TODO()
            }
            ErrorType.SERVER-> {
                when(event.appError.errorCode){
                    // One server code gets its own message, and every other code gets the generic
                    // add-failed snackbar.
                    2205 -> view?.showErrorSnackBar(R.string.mailing_list_add_duplicateListFound)
                    else -> view?.showErrorSnackBar(R.string.mailing_list_add_errorOccurred)
                }

            }
        }

    }
    /**
     * Each attach registers on the bus, and this is the only shown place that unregisters, so the
     * two must be called in pairs.
     */
    override fun detach() {
        view=null
        Injection.provideEventBus().unregister(this)
    }
    override fun destroy() {
    }

    companion object{
        /**
         * Every request built in start uses this ascending sort value.
         */
        const val SORT="asc"
    }
}
