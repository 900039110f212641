/*
 * Loads mailing lists page by page through GetListsUseCase and publishes them as DataState values
 * on one LiveData. Raw MailingList records pile up in lists, and every answer rebuilds the whole
 * row list from them with getViews. getLists cancels the previous job, settles the sort, and
 * launches the use case with a handler. With DATABASE_AND_NETWORK that handler expects a cache
 * answer and then a network answer for the same page, and merges each into lists. Failures go
 * either straight to the LiveData or through setError, which picks a full-screen, short-lived or
 * load-more error from fromIndex, the change flags and whether rows are already held.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.base.LoadMoreViewItemV2
import com.zoho.ma.data.ContactContainerSort
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.JobCancellationError
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.domain.list.datamodel.MailingList
import com.zoho.ma.domain.list.usecase.GetListsUseCase
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoDataStateError
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import com.zoho.ma.viewpresenter.contactcontainer.ListSegmentUIStatePayload
import com.zoho.ma.viewpresenter.contactcontainer.getViews
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import org.koin.mp.KoinPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class ListListViewModel(application: Application) :
    AndroidViewModel(application),
    KoinComponent {

    private val getListsUseCase: GetListsUseCase = getKoin().get()

    /**
     * The preferences fetched under this qualifier keep lists_total_count between calls, so cache
     * answers can show a total.
     */
    private val sharedPreferences: SharedPreferences = getKoin().get(StringQualifier("com.zoho.campaigns_preferences"))

    /**
     * Filled across pages and reset whenever page 0 arrives, so its size is where the next page
     * starts.
     */
    val lists = mutableListOf<MailingList>()

    /**
     * getLists returns this same instance on every call, so observers see all requests on one
     * stream.
     */
    val getListLiveData = MutableLiveData<DataState<ListSegmentUIStatePayload>>()

    /**
     * Refreshed only when getLists is called with isFilterChanged; its folderId picks the folder
     * sent in each request.
     */
    var listFilterPreference = FilterHelperV3.getListFilterPreference()

    /**
     * Set on each getLists call; null stands for the created-time default and is what the
     * load-more error payload carries.
     */
    private var currentSortBy: ContactContainerSort? = null

    override fun getKoin(): Koin = KoinPlatform.getKoin()

    /**
     * Holds the running request's coroutine, so the next getLists can cancel it before starting.
     */
    var job: Job? = null

    var selectedListItem: MailingListViewItem? = null

    /**
     * Only the helper's stored preference changes; listFilterPreference keeps its old value until
     * getLists runs with isFilterChanged set.
     */
    fun changeFilterToDefault() {
        FilterHelperV3.updateListFilterPreference("all", "")
    }

    /**
     * One row's display strings; the date, time and month-year fields are preformatted text, not
     * times.
     */
    data class MailingListViewItem(
        val id: String,
        val name: String,
        val leadCount: String,
        val unsubCount: String,
        val createdTime: String,
        val createdDateForDisplay: String,
        val createdTimeForDisplay: String,
        val createdMonthYearForSection: String,
        val createdBy: String
    ) : BaseViewItem()

    /**
     * Example: a refresh at fromIndex 0 times out while 20 rows are shown and neither flag is set,
     * so only a ShortLivedError goes out and the rows stay. With an empty list, or after a filter
     * or sort change, the full-screen error replaces them. Any later page goes to the load-more
     * footer.
     */
    fun setError(
        fromIndex: Int,
        isFilterChanged: Boolean,
        isSortChanged: Boolean,
        errorState: DataState.FullScreenError<ListSegmentUIStatePayload>
    ) {
        if (fromIndex != 0) {
            setErrorOnLoadMore(errorState)
        } else {
            if (isFilterChanged || isSortChanged || lists.isEmpty()) {
                getListLiveData.postValue(errorState)
            } else {
                getListLiveData.postValue(DataState.ShortLivedError(errorState.message))
            }
        }
    }

    /**
     * Redraws every held row with a LoadMoreViewItemV2 footer that carries the error, so earlier
     * pages stay visible beneath it; the payload reports a total of 0 and no further pages.
     */
    fun setErrorOnLoadMore(errorState: DataState.FullScreenError<ListSegmentUIStatePayload>) {
        val list = getViews(lists,
            true,
            LoadMoreViewItemV2(
                isLoadMoreAvailable = true,
                error = errorState.toEmptyStateData()
            ),
            addData = { mailingList: MailingList ->
                // createdTime holds epoch milliseconds here
                MailingListViewItem(
                    mailingList.id,
                    mailingList.name,
                    mailingList.leadCount,
                    mailingList.unSubCount,
                    mailingList.createdTime,
                    createdDateForDisplay = DateTimeUtil.formatFromMillis(mailingList.createdTime.toLong(), "dd MMM yyyy"),
                    createdTimeForDisplay = DateTimeUtil.formatFromMillis(mailingList.createdTime.toLong(), "hh:mm a"),
                    createdMonthYearForSection = DateTimeUtil.formatFromMillis(mailingList.createdTime.toLong(), "MMM yyyy"),
                    mailingList.createdBy
                )
            }
        )

        // LiveData.value may only be set on the main thread, hence the switch to Dispatchers.Main.
        viewModelScope.launch {
            withContext(Dispatchers.Main) { getListLiveData.value = DataState.Success(ListSegmentUIStatePayload(list, 0, false, currentSortBy)) }
        }
    }

    /**
     * Callers pass fromIndex 0 for a fresh load and lists.size-style offsets for later pages; the
     * result arrives later through the returned LiveData.
     */
    @Suppress("LongParameterList", "LongMethod", "CyclomaticComplexMethod", "CognitiveComplexMethod")
    fun getLists(
        requestType: RequestType = RequestType.DATABASE_AND_NETWORK,
        fromIndex: Int,
        limit: Int,
        sortBy: ContactContainerSort,
        changeDataSet: Boolean = false,
        sortOrder: String? = null,
        isSortChanged: Boolean = false,
        searchString: String? = null,
        isFilterChanged: Boolean = false
    ): LiveData<DataState<ListSegmentUIStatePayload>> {
        // Cancelling first keeps an older request from writing into lists after a newer one
        // starts.
        job?.cancel()

        if (isFilterChanged) {
            listFilterPreference = FilterHelperV3.getListFilterPreference()
        }

        // A new search must not show rows from the previous query, and clearing here also makes
        // the page start at 0.
        if (searchString != null && fromIndex == 0) {
            lists.clear()
        }

        // CREATED_TIME is sent as no sort at all. Example: CREATED_TIME with sortOrder "ASC" gives
        // sortBy null, and the order below then falls back to DESC.
        val reformattedSortBy = if (sortBy == ContactContainerSort.CREATED_TIME) {
            null
        } else {
            sortBy
        }

        currentSortBy = reformattedSortBy

        // Items held before this page, so a second answer for the same page replaces the first.
        val pageStart = lists.size

        job = viewModelScope.launch(Dispatchers.Main) {
            // SortOrder.valueOf needs the exact enum name. The change_data_set extra comes back in
            // the success payload for the UI.
            val getListsUseCaseParams =
                GetListsUseCase.GetListsUseCaseParams(
                    requestType = requestType,
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    fromIndex = fromIndex,
                    limit = limit,
                    sortBy = reformattedSortBy,
                    sortOrder = if (sortOrder != null && reformattedSortBy != null) SortOrder.valueOf(sortOrder) else SortOrder.DESC,
                    folderId = FilterHelperV3.getApiFolderId(listFilterPreference.folderId),
                    searchString = searchString,
                    extras = mapOf(
                        "change_data_set" to changeDataSet.toString()
                    )
                )

            getListsUseCase(
                getListsUseCaseParams,
                object : GlobalOnCompleteHandler<ApiResult<*, *>>() {

                    // This may run twice for one call, once with the cache answer and once with
                    // the network answer.
                    override fun onResult(result: ApiResult<*, *>) {
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                val successResult = result.value as Success<GetListsUseCase.GetListsPayload>

                                // An empty cache answer while the network is still pending shows
                                // Loading rather than an empty screen.
                                if (
                                    successResult.data.getListsUseCaseParams.requestType == RequestType.DATABASE_AND_NETWORK &&
                                    successResult.requestType == RequestType.DATABASE_ONLY &&
                                    successResult.data.lists.isEmpty()
                                ) {
                                    getListLiveData.value = DataState.Loading()
                                    return
                                }

                                // A cache answer in a combined request always claims more, because
                                // the network answer may still add rows. Otherwise a full page
                                // means more: with limit 20, 20 rows give true and 13 give false.
                                val hasMore = if (requestType == RequestType.DATABASE_AND_NETWORK) {
                                    successResult.requestType == RequestType.DATABASE_ONLY || successResult.data.lists.size == limit
                                } else {
                                    successResult.data.lists.size == limit
                                }

                                // Only network answers hold a trusted total, so it is stored;
                                // cache answers reuse the stored value, or 0 if none was ever
                                // saved.
                                val totalCount = if (successResult.requestType == RequestType.NETWORK_ONLY) {
                                    sharedPreferences.edit {
                                        putInt("lists_total_count", successResult.data.totalCount)
                                    }
                                    successResult.data.totalCount
                                } else {
                                    sharedPreferences.getInt("lists_total_count", 0)
                                }

                                // Example: pageStart is 20 and the cache answer added 20 rows, so
                                // lists holds 40. The network answer drops rows 20 to 39 before
                                // adding its own, so the page is never listed twice.
                                if (successResult.data.getListsUseCaseParams.fromIndex == 0) {
                                    lists.clear()
                                } else if (lists.size > pageStart) {
                                    // A cache answer for this page is replaced by the network answer.
                                    lists.subList(pageStart, lists.size).clear()
                                }

                                lists.addAll(successResult.data.lists)

                                // Every row is rebuilt from the full list, not just the new page.
                                val list = getViews(lists, hasMore, addData = { mailingList: MailingList ->
                                    // createdTime holds an ISO timestamp here
                                    MailingListViewItem(
                                        mailingList.id,
                                        mailingList.name,
                                        mailingList.leadCount,
                                        mailingList.unSubCount,
                                        mailingList.createdTimeISO,
                                        createdDateForDisplay = DateTimeUtil.format(mailingList.createdTimeISO, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"),
                                        createdTimeForDisplay = DateTimeUtil.format(mailingList.createdTimeISO, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a"),
                                        createdMonthYearForSection = DateTimeUtil.format(mailingList.createdTimeISO, "yyyy-MM-dd'T'HH:mm:ss", "MMM yyyy"),
                                        mailingList.createdBy
                                    )
                                })
                                viewModelScope.launch {
                                    withContext(Dispatchers.Main) {
                                        // The payload carries sortBy as passed, CREATED_TIME
                                        // included, while the load-more error payload uses
                                        // currentSortBy.
                                        getListLiveData.value = DataState.Success(
                                            // update UI on main thread. Cannot update on bg thread.
                                            ListSegmentUIStatePayload(
                                                list,
                                                totalCount,
                                                hasMore,
                                                sortBy,
                                                successResult.data.getListsUseCaseParams.extras
                                            )
                                        )
                                    }
                                }
                            }
                            is ApiFailure -> {
                                // Permission, deleted and no-data errors replace the screen
                                // whatever the page. Timeout, network, server and other errors go
                                // through setError, which uses this call's fromIndex and flags.
                                when (val error = result.value as com.zoho.ma.data.base.Error) {
                                    is JobCancellationError -> {
                                        // Don't show error. Probably because of call the function again with different params
                                    }
                                    is NoModulePermissionError -> {
                                        getListLiveData.value = NoPrivilegeError()
                                    }
                                    is RecordDeletedError -> {
                                        getListLiveData.value = com.zoho.ma.viewpresenter.RecordDeletedError(arrayOf(R.string.module_lists))
                                    }
                                    is TimeoutError -> {
                                        setError(fromIndex, isFilterChanged, isSortChanged, TimeoutStateError())
                                    }
                                    is NoNetworkError -> {
                                        setError(fromIndex, isFilterChanged, isSortChanged, NoNetworkStateError())
                                    }
                                    is NoDataError -> {
                                        getListLiveData.value = NoDataStateError(arrayOf(R.string.module_lists))
                                    }
                                    is ServerError -> {
                                        setError(fromIndex, isFilterChanged, isSortChanged, ServerStateError())
                                    }
                                    else -> {
                                        // Handle all other errors
                                        setError(fromIndex, isFilterChanged, isSortChanged, ServerStateError())
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }

        // The value is still the previous state at this point; the new result is posted once the
        // launched request answers.
        return getListLiveData
    }

    companion object {

        val TAG: String = ListListViewModel::class.java.name
    }
}
