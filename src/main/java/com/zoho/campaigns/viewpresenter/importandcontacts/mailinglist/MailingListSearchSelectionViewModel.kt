/*
 * Runs a global search for mailing lists through the use case handler and publishes the result as
 * a ViewState on LiveData. getMailingList reads the paging and search parameters from a Bundle,
 * turns the found lists into view items that end with a load-more item, and posts them in the
 * selection view state. getViewStateLiveData must be called first, because the callback
 * dereferences viewStateLiveData with !!. Each error type is mapped to a message resource, and
 * hasLocalDataGlobal records whether any earlier response came from the database.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.globalsearch.usecase.GetGlobalSearchResults
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListData
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListViewItem

class MailingListSearchSelectionViewModel(private val useCaseHandler: UseCaseHandler, private val getGlobalSearchResults: GetGlobalSearchResults): ViewModel() {

    private var viewStateLiveData: MutableLiveData<ViewState>? = null
    /**
     * Unlike the callback's own hasLocalData, this flag outlives a single request and is never
     * reset here, so one database result keeps it true.
     */
    var hasLocalDataGlobal = false
    var selectingMailingListData: MutableLiveData<Map<String, MailingList>> = MutableLiveData()

    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        // Created lazily on first access and then reused, so every observer gets the same
        // instance.
        if (viewStateLiveData == null) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData!!
    }

    fun getMailingList(bundle: Bundle){
        // A missing range or from_index reads as 0; a missing search_query, module or requestType
        // throws, and an unknown requestType name makes valueOf throw.
        val range = bundle.getInt("range")
        val fromIndex = bundle.getInt("from_index")
        val module = bundle.getString("module")
        val searchQuery = bundle.getString("search_query")!!
        val requestType = RequestType.valueOf(bundle.getString("requestType")!!)
        val requestValue = GetGlobalSearchResults.RequestValue(requestType, module!!, searchQuery, fromIndex, range)
        useCaseHandler.execute(getGlobalSearchResults, requestValue, object :BaseUseCaseCallback<GetGlobalSearchResults.ResponseValue>(viewStateLiveData!!) {
            override fun onSuccess(response: GetGlobalSearchResults.ResponseValue) {
                if(response.from == From.DATABASE){
                    this.hasLocalData = true
                    hasLocalDataGlobal = true
                }
                // Only mailing-list responses post a state; any other response type leaves the
                // LiveData unchanged.
                when(response){
                    is GetGlobalSearchResults.ResponseValueOfMailingList -> {
                       viewStateLiveData!!.value = MailingListSelectionViewModel.MailingListSelectionViewStateData(MailingListData(prepareMailingList(response.mailingLists), response.isLoadMoreAvailable, response.from))
                    }
                }
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.NO_SERVER_DATA -> {
                        // If nothing was ever loaded from the database, the empty result shows the
                        // not-found message; otherwise an error with message id 0 and a false flag
                        // is posted.
                        if (!hasLocalDataGlobal) viewStateLiveData!!.value = ViewState.Error(R.string.no_mailingList_found, !hasLocalData)
                        else viewStateLiveData!!.value = ViewState.Error(0, !hasLocalDataGlobal)
                    }
                    ErrorType.TIMEOUT -> viewStateLiveData!!.value = ViewState.Error(R.string.error_info_connectionTimeOut, !hasLocalData)
                    ErrorType.SERVER -> viewStateLiveData!!.value = ViewState.Error(R.string.widget_label_serverError, !hasLocalData)
                    ErrorType.OTHER -> viewStateLiveData!!.value = ViewState.Error(R.string.error_message_errorOccured, !hasLocalData)
                    else -> viewStateLiveData!!.value = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }

        })

    }

    /**
     * Builds this view model for any requested class through an unchecked cast, so it must only be
     * used for this type.
     */
    class MailingListSearchSelectionViewModelFactory(private val useCaseHandler: UseCaseHandler, private val getGlobalSearchResults: GetGlobalSearchResults) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MailingListSearchSelectionViewModel(useCaseHandler, getGlobalSearchResults) as T
        }
    }

    /**
     * The load-more item is appended even for an empty input, so three lists become four items and
     * an empty result becomes one.
     */
    private fun prepareMailingList(mailingLists : List<MailingList>): ArrayList<BaseViewItem> {
        val list = ArrayList<BaseViewItem>()
        for (mailingList in mailingLists) {
            list.add(MailingListViewItem(mailingList))
        }
        list.add(LoadMoreViewItem())
        return list
    }

}
