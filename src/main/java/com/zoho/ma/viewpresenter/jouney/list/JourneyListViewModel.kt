/*
 * Loads pages of journeys from the repository on an IO coroutine and publishes them, or an error
 * state, through one LiveData of DataState. getJourneyList refreshes the filter when asked,
 * cancels any running request and checks the network. It then maps each response to a Journey and
 * wraps it in a list view item with two formatted dates. For later pages, it combines the new
 * items with those already shown. Failures mostly go through setError, which picks a load-more
 * error on the last row, a short-lived message over a visible list, or a full-screen error.
 */
package com.zoho.ma.viewpresenter.jouney.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.Globals
import com.zoho.ma.base.LoadMoreViewItemV2
import com.zoho.ma.data.base.JobCancellationError
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.R
import com.zoho.ma.data.journey.JourneyListParameter
import com.zoho.ma.data.journey.JourneyRepository
import com.zoho.ma.data.journey.response.JourneyListResponse
import com.zoho.ma.data.journey.response.JourneyResponse
import com.zoho.ma.kmp.journey.datamodel.Journey
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.NoDataStateError
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import com.zoho.ma.viewpresenter.contactcontainer.getCombinedViews
import com.zoho.ma.viewpresenter.contactcontainer.getViews
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.viewpresenter.filter.filterv2.SMSFilterPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class JourneyListViewModel(application: Application, private val journeyRepository: JourneyRepository) :
    AndroidViewModel(application) {
    /**
     * Holds the only published state, and later pages are combined with the item list held here,
     * so paging depends on it staying current.
     */
    private val _journeyList = MutableLiveData<DataState<JourneyUIStatePayLoad>>()
    val journeyList: LiveData<DataState<JourneyUIStatePayLoad>>
        get() = _journeyList
    /**
     * Cancelled at the start of every getJourneyList call so only the latest request posts a
     * result.
     */
    var coroutineJob: Job? = null
    /**
     * Read at construction and re-read only when getJourneyList gets isFilterChanged true, so
     * folder and status stay fixed while paging.
     */
    var filterPreference: SMSFilterPreference = FilterHelperV3.getJourneyFilterPreference()
    /**
     * Turns off load-more on the current payload, then, if the last item is the load-more row,
     * stores the error on that row and turns load-more back on. It reposts the same state object
     * and does nothing if no state has been posted yet.
     */
    private fun setErrorOnLoadMore(errorData: EmptyStateData? = null) {
        _journeyList.value?.let { state ->
            state.data?.apply {
                isLoadMoreAvailable = false
                (viewItemList.lastOrNull() as? LoadMoreViewItemV2)?.run {
                    error = errorData
                    isLoadMoreAvailable = true
                }
            }
            _journeyList.postValue(state)
        }
    }
    /**
     * Passes the response fields positionally, so their order must match the Journey constructor's
     * parameters.
     */
    private fun JourneyResponse.toJourney(): Journey {
        return Journey(leadsEntered, noContactsEntered, createdOn, name, id, createdBy, leadsExited, status, dataCollectionStartDate, dataCollectionEndDate)
    }
    /**
     * Each true flag writes that part of the stored journey filter back to its all value, and each
     * false flag passes null for it.
     */
    fun changeFilterToDefault(changeStatus: Boolean = false, changeModule: Boolean = false) {
        FilterHelperV3.updateJourneyFilterPreference(if (changeStatus) "all_status" else null, if (changeModule) "all" else null)
    }
    /**
     * A fromIndex other than 0 means a later page failed, so the error goes on the load-more row.
     * For example, fromIndex 0 with an unchanged filter and items already shown posts a
     * ShortLivedError with the message, while a changed filter posts the full-screen error.
     */
    fun setError(fromIndex: Int, isFilterChanged: Boolean, errorState: DataState.FullScreenError<JourneyUIStatePayLoad>) {
        if (fromIndex != 0) setErrorOnLoadMore(errorState.toEmptyStateData())
        else if (!isFilterChanged && !_journeyList.value?.data?.viewItemList.isNullOrEmpty()) {
            _journeyList.postValue(DataState.ShortLivedError(errorState.message))
        } else _journeyList.postValue(errorState)
    }
    fun getJourneyList(fromIndex: Int, limit: Int, isFilterChanged: Boolean = false) {
        if(isFilterChanged){
            filterPreference = FilterHelperV3.getJourneyFilterPreference()
        }
        // Cancelling before the network check keeps an older request from posting over the offline
        // error.
        coroutineJob?.cancel()
        if (!hasActiveNetwork()) {
            setError(fromIndex, isFilterChanged, NoNetworkStateError())
            return
        }
        coroutineJob = viewModelScope.launch(Dispatchers.IO) {
            when (val result = journeyRepository.getJourneyList(JourneyListParameter(Globals.portalId, Globals.workspaceId, fromIndex, limit, filterPreference.folderId, filterPreference.status))) {
                is ApiResultSuccess -> {
                    val journeyList = (result.value as JourneyListResponse).journeyList.map {
                        it.toJourney()
                    }
                    // An empty first page means there are no journeys. An empty later page falls
                    // through with isNextAvailable false unless limit is 0.
                    if (journeyList.isEmpty() && fromIndex == 0)
                        _journeyList.postValue(NoDataStateError(arrayOf(R.string.Journey)))
                    else {
                        // A full page suggests more may exist: limit 20 with 20 results gives
                        // true, and 13 results gives false.
                        val isNextAvailable = limit == journeyList.size
                        var viewItemList = getViews(journeyList, isNextAvailable) { journey ->
                            JourneyListViewItem(
                                journey,
                                DateTimeUtil.format(
                                    journey.createdOnISO,
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    "dd MMM yyyy"
                                ),
                                DateTimeUtil.format(
                                    journey.createdOnISO,
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    "MMM yyyy"
                                )
                            )
                        }
                        if (fromIndex != 0) {
                            // Combines the new items with the list currently published, passing
                            // null if there is none.
                            viewItemList = getCombinedViews(_journeyList.value?.data?.viewItemList, viewItemList)
                        }
                        // changeDataSet is true only for a first page loaded after a filter
                        // change, and later pages always pass false.
                        _journeyList.postValue(DataState.Success(JourneyUIStatePayLoad(viewItemList, isNextAvailable, if(fromIndex != 0) false else isFilterChanged)))
                    }
                }

                is ApiFailure -> {
                    when (val error = result.value) {
                        is NoNetworkError -> {
                            setError(fromIndex, isFilterChanged, NoNetworkStateError())
                        }

                        is NoDataError -> {
                            // Unlike the setError branches, this posts a full-screen state even
                            // when a later page fails.
                            _journeyList.postValue(NoDataStateError(arrayOf(R.string.Journey)))
                        }

                        is TimeoutError -> {
                            setError(fromIndex, isFilterChanged, TimeoutStateError())
                        }

                        is ServerError -> {
                            setError(fromIndex, isFilterChanged, ServerStateError())
                        }

                        is NoModulePermissionError -> {
                            _journeyList.postValue(NoPrivilegeError())
                        }

                        is RecordDeletedError -> {
                            _journeyList.postValue(com.zoho.ma.viewpresenter.RecordDeletedError(arrayOf(R.string.Journey)))
                        }

                        is JobCancellationError -> {}
                        else -> {setError(fromIndex, isFilterChanged, ServerStateError())}
                    }
                }
            }
        }
    }
}
