/*
 * Loads lists, segments and tags through three use cases on the IO dispatcher and publishes the
 * results to LiveData for two views: a paged browse of all items (allLists) and a paged search
 * (searchedLists). Each request passes this view model to a handler or flow collector, and the
 * internal suspend methods here build the next state from the items gathered so far and post it on
 * the main dispatcher. Both views keep the items gathered so far plus an index that gives the
 * offset for the next page. Only search requests are stored in job, so starting a new search
 * cancels the previous one and clears old results when the query text changes.
 */
package com.zoho.ma.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.JobCancellationError
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.domain.list.usecase.GetListsUseCase
import com.zoho.ma.domain.segment.usecase.GetSegmentsUseCase
import com.zoho.ma.domain.tags.GetAllTagsUseCase
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListViewModelV3(
    private val getV3List: GetListsUseCase,
    private val getAllSegmentsUseCase : GetSegmentsUseCase,
    private val tagsUseCase: GetAllTagsUseCase,
    private val application: Application
) : ViewModel() {

    /**
     * Success state for either view; viewItems holds every item loaded so far, usually ending with
     * a LoadMoreViewItem marker.
     */
    data class AllListSuccess(
        val viewItems : ArrayList<BaseViewItem>
    ) : BaseViewItem()

    /**
     * Count of data items in the browse list, not counting the marker. For example, 20 loaded plus
     * a page of 5 gives 25.
     */
    var allListsIndex : Int = 0
    /**
     * Unlike allListsIndex, this count includes the trailing marker after a non-empty page. For
     * example, a first page of 10 results gives 11.
     */
    var searchIndex : Int = 0
    /**
     * Holds null before the first load, then either an AllListSuccess or a CommonError.
     */
    var allLists = MutableLiveData<BaseViewItem?>(null)
    /* Items of all pages loaded so far */
    var allListsSuccessData = ArrayList<BaseViewItem>()
    /**
     * Replaced with a fresh empty list whenever the search query text changes, so paging restarts
     * from the first page.
     */
    var searchedListsSuccessData = ArrayList<BaseViewItem>()
    var searchedLists = MutableLiveData<BaseViewItem?>()
    var lastSelectedLists = MutableLiveData<ArrayList<BaseViewItem>?>()
    var isConfigChanged = false
    var selectedLists = ArrayList<BaseViewItem>()
    /**
     * Only the latest search coroutine; browse, segment and tag loads are launched without being
     * stored, so cancelJob does not stop them.
     */
    private var job : Job? = null
    var lastQuery = ""

    /**
     * Repeating the same query keeps the gathered results so the next page appends to them. A
     * different query also blanks the shown search state.
     */
    private fun cancelJobAndUpdateQuery(lastQuery : String) {
        cancelJob()
        if (this.lastQuery != lastQuery) {
            searchedLists.value = null
            searchedListsSuccessData = ArrayList()
        }
        this.lastQuery = lastQuery
    }

    /**
     * ensureActive throws if the calling coroutine was cancelled, so a superseded search cannot
     * overwrite LiveData after switching to the main thread.
     */
    private suspend fun executeOnMainCoroutine(block: () -> Unit) {
        withContext(Dispatchers.Main) {
            ensureActive()
            block()
        }
    }

    /**
     * Removes the marker from the list inside the current value itself rather than from a copy. If
     * the current value is null or an error, an empty success is published instead.
     */
    internal suspend fun removeLoadMoreIfAvailable() {
        val items = when (val oldItem = allLists.value) {
            is AllListSuccess -> { oldItem.viewItems }
            else -> { ArrayList() }
        }
        if (items.lastOrNull() is LoadMoreViewItem) {
            items.removeAt(items.lastIndex)
        }
        executeOnMainCoroutine {
            allLists.value = AllListSuccess(items)
        }
    }

    /**
     * Maps each error type to a CommonError. The third argument makes the error full-screen when
     * nothing has been loaded yet, and an inline error otherwise.
     */
    internal suspend fun setErrorInAllListsUi(error: Error, icon: Int) {
        withContext(Dispatchers.Main) {
            val isEmpty = allListsSuccessData.size == 0
            when (error) {
                is TimeoutError -> {
                    allLists.value =
                        CommonError(
                            R.string.connection_time_out,
                            R.string.error_error_occurred_please_retry_after_sometime,
                            isEmpty,
                            isServerError = false,
                            hideRetry = false,
                            icon = icon
                        )
                }
                is ServerError -> {
                    allLists.value =
                        CommonError(
                            R.string.error_server_error,
                            R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            isEmpty,
                            isServerError = true,
                            hideRetry = false,
                            icon = R.drawable.server_error_24
                        )
                }
                is NoModulePermissionError -> {
                    // Permission errors are always full-screen with retry hidden, whatever was
                    // already loaded.
                    allLists.value =
                        CommonError(
                            R.string.no_sufficient_privilege,
                            R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                            true,
                            isServerError = false,
                            hideRetry = true,
                            icon = icon
                        )
                }
                is NoNetworkError -> {
                    allLists.value =
                        CommonError(
                            R.string.error_connection_error,
                            R.string.please_check_your_network_settings_and_try_again,
                            isEmpty,
                            isServerError = false,
                            hideRetry = false,
                            icon = R.drawable.no_network_24
                        )
                }
                is NoDataError -> {
                    // With nothing loaded, the gathered data is reset to a fresh empty list before
                    // the no-data state is shown.
                    if (isEmpty) {
                        allListsSuccessData = arrayListOf()
                    }
                    allLists.value =
                        CommonError(
                            R.string.no_param0_available,
                            fullScreenError = isEmpty,
                            isServerError = false,
                            hideRetry = true,
                            isNoDataError = true
                        )
                }
                else -> {
                    // Any other error is shown the same way as a server error.
                    allLists.value =
                        CommonError(
                            R.string.error_server_error,
                            R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            isEmpty,
                            isServerError = true,
                            hideRetry = false,
                            icon = R.drawable.server_error_24
                        )
                }
            }
        }
    }

    /**
     * Same mapping as setErrorInAllListsUi, but for the search view. JobCancellationError is
     * ignored, so cancelling a previous search leaves the screen as it is.
     */
    internal suspend fun setErrorInSearchListsUi(error: Error, icon: Int) {
        withContext(Dispatchers.Main) {
            val isEmpty = searchedListsSuccessData.size == 0
            when (error) {
                is TimeoutError -> {
                    searchedLists.value =
                        CommonError(
                            R.string.connection_time_out,
                            R.string.error_error_occurred_please_retry_after_sometime,
                            isEmpty,
                            isServerError = false,
                            hideRetry = false,
                            icon = icon
                        )
                }
                is ServerError -> {
                    searchedLists.value =
                        CommonError(
                            R.string.error_server_error,
                            R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            isEmpty,
                            isServerError = true,
                            hideRetry = false,
                            icon = R.drawable.server_error_24
                        )
                }
                is NoModulePermissionError -> {
                    searchedLists.value =
                        CommonError(R.string.no_sufficient_privilege,
                            R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                            true,
                            isServerError = false,
                            hideRetry = true,
                            icon = icon
                        )
                }
                is NoNetworkError -> {
                    searchedLists.value =
                        CommonError(R.string.error_connection_error,
                            R.string.please_check_your_network_settings_and_try_again,
                            isEmpty,
                            isServerError = false,
                            hideRetry = false,
                            icon = R.drawable.no_network_24
                        )
                }
                is NoDataError -> {
                    if (isEmpty) {
                        searchedListsSuccessData = arrayListOf()
                    }
                    searchedLists.value =
                        CommonError(
                            R.string.no_param0_available,
                            fullScreenError = isEmpty,
                            isServerError = false,
                            hideRetry = true,
                            isNoDataError = true
                        )
                }
                is JobCancellationError -> {}
                else -> {
                    searchedLists.value =
                        CommonError(
                            R.string.error_server_error,
                            R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            isEmpty,
                            isServerError = true,
                            hideRetry = false,
                            icon = R.drawable.server_error_24
                        )
                }
            }
        }
    }

    internal suspend fun updateAllLists(list: ArrayList<BaseViewItem>) {
        // Works on a copy so the list behind the shown value is not changed from the IO thread.
        val items = allListsSuccessData.clone() as ArrayList<BaseViewItem>
        // An empty page only drops the marker. The trimmed copy is published but not saved into
        // allListsSuccessData.
        if (list.isEmpty()) {
            if (items.lastOrNull() is LoadMoreViewItem) {
                items.removeAt(items.lastIndex)
            }
            executeOnMainCoroutine {
                allListsIndex = items.size
                allLists.value = AllListSuccess(items)
            }
        }else {
            if (items.isNotEmpty() && items.lastOrNull() is LoadMoreViewItem) {
                items.removeAt(items.lastIndex)
            }
            items.addAll(list)
            allListsIndex = items.size
            // A full page of 20 means more may exist, so the marker's last flag is true. For
            // example, 20 items plus a marker (21), then a page of 5: the marker is removed (20),
            // 5 are added (25), the index becomes 25, and a false marker ends at 26.
            if (list.size == 20) {
                items.add(LoadMoreViewItem(null, null, false, true))
            } else {
                items.add(LoadMoreViewItem(null, null, false, false))
            }
            executeOnMainCoroutine {
                // Saves the copy as the new gathered data and publishes that same instance.
                setAllListsWithData(items)
            }
        }
    }


    /**
     * Search variant with a page size of 10. The copy is saved into searchedListsSuccessData only
     * when the page is non-empty.
     */
    internal suspend fun updateSearchedData(list: List<BaseViewItem>) {
        val items = searchedListsSuccessData.clone() as ArrayList<BaseViewItem>
        if (list.isNotEmpty()) {
            if (items.lastOrNull() is LoadMoreViewItem) {
                items.removeAt(items.lastIndex)
            }
            items.addAll(list)
            // Exactly 10 results marks the page as possibly followed by more.
            if (list.size == 10) {
                items.add(LoadMoreViewItem(null, null, false, true))
            } else {
                items.add(LoadMoreViewItem(null, null, false, false))
            }
            searchIndex = items.size
            executeOnMainCoroutine {
                searchedListsSuccessData = items
                searchedLists.value = AllListSuccess(items)
            }
        } else {
            // An empty page trims the marker and publishes, but the stored search data keeps its
            // marker.
            if (items.lastOrNull() is LoadMoreViewItem) {
                items.removeAt(items.lastIndex)
            }
            searchIndex = items.size
            executeOnMainCoroutine {
                searchedLists.value = AllListSuccess(items)
            }
        }

    }

    fun cancelJob() {
        job?.cancel()
    }

    /**
     * Segment results go to a handler that receives the request params. This launch is not tracked
     * in job.
     */
    fun getAllSegments(params: GetSegmentsUseCase.GetSegmentsUseCaseParams) {
        viewModelScope.launch(Dispatchers.IO) {
            getAllSegmentsUseCase.invoke(params, GetAllSegmentsCompleteHandler(this@ListViewModelV3, params))
        }
    }

    /**
     * The tags use case returns a flow, which is collected into a collector that receives the
     * params.
     */
    fun getAllTags(params: GetAllTagsUseCase.GetTagsUseCaseParams) {
        viewModelScope.launch(Dispatchers.IO) {
            tagsUseCase.invoke(params).collect(GetAllTagsCollector(this@ListViewModelV3, params))
        }
    }

    /**
     * Keeps the stored data and the published value as the same list instance.
     */
    private fun setAllListsWithData(allListsSuccessData : ArrayList<BaseViewItem>) {
        this.allListsSuccessData = allListsSuccessData
        allLists.value = AllListSuccess(allListsSuccessData)
    }

    private fun setSearchedListsOrEmpty(searchedListsSuccessData : ArrayList<BaseViewItem>) {
        searchedLists.value = AllListSuccess(searchedListsSuccessData ?: ArrayList())
    }

    /**
     * Returns null while the browse view holds no success value, such as before loading or after
     * an error.
     */
    fun getCurrentAllLists() : ArrayList<BaseViewItem>? {
        return when (val oldItem = allLists.value) {
            is AllListSuccess -> { oldItem.viewItems }
            else -> null
        }
    }

    /**
     * searchString must be non-null, or the !! throws. The previous search is cancelled before the
     * new job is stored.
     */
    fun getSearchedList(params: GetListsUseCase.GetListsUseCaseParams) {
        cancelJobAndUpdateQuery(params.searchString!!)
        job = viewModelScope.launch(Dispatchers.IO) {
            getV3List.invoke(params, SearchedListHandler(this@ListViewModelV3))
        }
    }

    fun getSearchedSegments(params: GetSegmentsUseCase.GetSegmentsUseCaseParams) {
        // Same cancel-then-launch order as getSearchedList, but against the segments use case.
        cancelJobAndUpdateQuery(params.searchString!!)
        job = viewModelScope.launch(Dispatchers.IO) {
            getAllSegmentsUseCase.invoke(params, SearchedSegmentsHandler(this@ListViewModelV3))
        }
    }

    fun getSearchedTags(params: GetAllTagsUseCase.GetTagsUseCaseParams) {
        // Same flow as the other searches; the tags flow is collected into the search collector
        // inside the tracked job.
        cancelJobAndUpdateQuery(params.searchString!!)
        job = viewModelScope.launch(Dispatchers.IO) {
            tagsUseCase.invoke(params).collect(SearchedTagsCollector<Any?>(this@ListViewModelV3))
        }
    }

    /**
     * Browse pages for lists are handled by a handler that receives the params. This load is not
     * stored in job, so searches never cancel it.
     */
    fun getAllLists(params: GetListsUseCase.GetListsUseCaseParams) {
        viewModelScope.launch(Dispatchers.IO) {
            getV3List.invoke(params, GetAllListsCompleteHandler(this@ListViewModelV3, params))
        }
    }

}
