/*
 * Loads pages of planner lists for a portal and workspace, optionally filtered by a search string,
 * and publishes the accumulated rows through plannerListState. getAllList runs two parallel
 * fetches on the IO dispatcher: one for planner types and one for a page of planners. Each fetch
 * wraps a callback-based repository call in suspendCoroutine. Type results fill plannerTypesMap,
 * which the success handler reads to label each row. Failures go to handleListErrorState, which
 * maps the error class to a full-screen error state. The fields fromIndex and oldFieldList are
 * shared state: getAllList sets the offset before any fetch starts, and each handler reads it and
 * the rows already published.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.JobCancellationError
import com.zoho.ma.kmp.base.NoDataError
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.planner.PlannerListParameter
import com.zoho.ma.kmp.planner.PlannerListSearchParameter
import com.zoho.ma.kmp.planner.PlannerRepository
import com.zoho.ma.kmp.planner.datamodel.PlannerList
import com.zoho.ma.kmp.planner.datamodel.PlannerType
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.NoPrivilegeError

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PlannerListViewModel(private val plannerRepository: PlannerRepository) :
    ViewModel() {
    /**
     * Set to true when a load starts and back to false inside whichever handler finishes the load.
     */
    var isLoading = false
    /**
     * Current page offset; getPlannerList sends this field rather than a parameter, and the error
     * handler checks it for the first page.
     */
    var fromIndex = 0
    var plannerListState = MutableLiveData<DataState<ArrayList<BaseViewItem>>>()
    /**
     * Rows published so far; after a non-empty success it ends with a LoadMoreViewItem that the
     * next append removes.
     */
    var oldFieldList: ArrayList<BaseViewItem> = arrayListOf()
    /**
     * Coroutine of the latest list request, kept so the next list request can cancel it.
     */
    var job: Job? = null
    /**
     * Maps planner type id to its display name; entries are added or overwritten, never removed.
     */
    val plannerTypesMap = hashMapOf<Int, String>()

    fun getAllList(
        portalId: String,
        workSpaceID: String,
        fromIndex: Int = 0,
        limit: Int = 0,
        isRefreshCalled: Boolean = false,
        isFilterChanged: Boolean = false,
        searchString: String?=null
    ) {
        // Stored before launching so that getPlannerList and handleListErrorState see this
        // request's offset.
        this.fromIndex = fromIndex
        isLoading = true

        viewModelScope.launch(Dispatchers.IO) {
            // Planner types are only fetched for the first page or when none are cached yet
            val plannerTypesJob = if (fromIndex == 0 || plannerTypesMap.isEmpty())
                async {  getPlannerTypes(portalId, workSpaceID) } else null

            val plannerListJob = async {  getPlannerList(portalId, workSpaceID,limit,searchString) }


            // Types are awaited before the list result is handled, so rows built on success use
            // the freshly filled map. A type failure posts an error state, but the list result is
            // still awaited and handled afterwards.
            if (plannerTypesJob != null) {
                when (val result = plannerTypesJob.await()) {
                    is ApiResultSuccess -> {
                        result.value.forEach { plannerType ->
                            plannerTypesMap[plannerType.plannerTypeId] = plannerType.plannerType
                        }
                    }

                    is ApiFailure -> handleListErrorState(
                        isRefreshCalled,
                        isFilterChanged,
                        result.value,
                        searchString
                    )
                }
            }

                when (val result = plannerListJob.await()) {
                    is ApiResultSuccess -> {
                        handleListSuccessState(result.value, isRefreshCalled, limit,searchString)
                    }

                    is ApiFailure -> handleListErrorState(
                        isRefreshCalled,
                        isFilterChanged,
                        result.value,
                        searchString
                    )
                }

        }
    }

    /**
     * Suspends until the repository calls the handler, then returns its result; starting a new
     * request cancels the previous list coroutine through job.
     */
    private suspend fun getPlannerList(
        portalId: String,
        workSpaceID: String,
        limit: Int,
        searchString: String?
    ) =
        suspendCoroutine<ApiResult<List<PlannerList>, ZMAError>> { continuation ->
            job?.cancel()
            val onPlannerTypesCompleteHandler = object : GlobalOnCompleteHandler<List<PlannerList>>() {
                override suspend fun onComplete(result: ApiResult<List<PlannerList>, ZMAError>) {
                    super.onComplete(result)
                    // The continuation may be resumed only once; a second onComplete on the same
                    // handler would throw IllegalStateException.
                    continuation.resume(result)
                }
            }
            job = viewModelScope.launch {
                // A non-empty search string goes to the search endpoint, otherwise to the plain
                // list. Offset and limit are sent as strings in both cases.
                if( searchString.isNotNullOrEmpty() ) {
                    plannerRepository.getPlannerSearchList(
                        PlannerListSearchParameter(
                            portalId, workSpaceID, fromIndex.toString(), limit.toString(),
                            searchString!!
                        ), onPlannerTypesCompleteHandler)
                } else {
                    plannerRepository.getPlannerList(
                        PlannerListParameter(
                            portalId, workSpaceID, fromIndex.toString(), limit.toString()
                        ), onPlannerTypesCompleteHandler
                    )
                }
            }
        }

    /**
     * Same callback-to-suspend bridge as getPlannerList, but its coroutine is not stored in job,
     * so a new list request does not cancel it.
     */
    private suspend fun getPlannerTypes(portalId: String, workSpaceID: String) =
        suspendCoroutine<ApiResult<List<PlannerType>, ZMAError>> { continuation ->
            val onPlannerTypesCompleteHandler = object : GlobalOnCompleteHandler<List<PlannerType>>() {
                override suspend fun onComplete(result: ApiResult<List<PlannerType>, ZMAError>) {
                    super.onComplete(result)
                    continuation.resume(result)
                }
            }
            viewModelScope.launch {
                plannerRepository.getPlannerTypes(
                    BaseParameter(portalId, workSpaceID),
                    onPlannerTypesCompleteHandler
                )
            }
        }

    private fun handleListErrorState(
        isRefreshCalled: Boolean,
        isFilterChanged: Boolean,
        e: ZMAError,
        searchString: String?
    ) {
        // Runs before the launch: a failed first page of a search drops earlier rows, so the
        // emptiness check below treats the list as empty.
        if( searchString != null && fromIndex == 0 ) oldFieldList.clear()
        viewModelScope.launch {
            isLoading = false
            // Computed before a refresh clears the list, so the retry flag reflects what was
            // shown. With 21 rows shown and an unchanged filter, isRetryRequired is true; with no
            // rows, it is false.
            val isFilterChangedOrEmpty = isFilterChanged || oldFieldList.isEmpty()
            if (isRefreshCalled) {
                // A failed refresh discards the shown rows, so the next success starts from an
                // empty list.
                oldFieldList = arrayListOf()
            }
            // JobCancellationError and NoDataError post nothing. Any error not listed is shown the
            // same way as a ServerError, and a permission error posts NoPrivilegeError.
            when (e) {
                is TimeoutError -> plannerListState.postValue(
                    DataState.FullScreenError(
                        R.string.error_error_occurred_please_retry_after_sometime,
                        title = R.string.connection_time_out,
                        icon = R.drawable.connection_24,
                        isRetryRequired = !isFilterChangedOrEmpty
                    )
                )

                is ServerError -> plannerListState.postValue(
                    DataState.FullScreenError(
                        R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                        title = R.string.error_server_error,
                        isServerError = true,
                        icon = R.drawable.warning_24,
                        isRetryRequired = !isFilterChangedOrEmpty
                    )
                )

                is NoModulePermissionError -> plannerListState.postValue(NoPrivilegeError())

                is NoNetworkError -> plannerListState.postValue(
                    DataState.FullScreenError(
                        R.string.please_check_your_network_settings_and_try_again,
                        title = R.string.error_connection_error,
                        icon = R.drawable.no_network_24,
                        isRetryRequired = !isFilterChangedOrEmpty
                    )
                )

                is JobCancellationError, is NoDataError -> {}
                else -> plannerListState.postValue(
                    DataState.FullScreenError(
                        R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                        title = R.string.error_server_error,
                        isServerError = true,
                        icon = R.drawable.warning_24,
                        isRetryRequired = !isFilterChangedOrEmpty
                    )
                )
            }
        }
    }

    private fun handleListSuccessState(
        list: List<PlannerList>,
        isRefreshCalled: Boolean,
        limit: Int,
        searchString: String?
    ) {
        viewModelScope.launch {
         isLoading = false
        var mutableFieldList = arrayListOf<BaseViewItem>()
        val plannerLists = arrayListOf<BaseViewItem>()
        list.forEach {
            // Each row takes the created date in two formats, with an empty string when formatting
            // returns null. An unknown type id gets an empty label.
            plannerLists.add(
                PlannerListUIItem(
                    it.plannerId,
                    DateTimeUtil.getDateUsingMillis(it.createdTime, "MMM yyyy") ?: "",
                    it.isCrmIntegrated,
                    it.modifiedTime,
                    it.plannerName,
                    it.userName,
                    plannerTypesMap.getOrDefault(it.plannerType,""),
                    it.modifiedBy,
                    it.createdBy,
                    it.status,
                    it.visitorType,
                    it.createdTime,
                    it.plannerType,
                    DateTimeUtil.getDateUsingMillis(it.createdTime, "dd MMM yyyy") ?: ""
                )
            )
        }
        // In append mode the old rows are copied, the trailing loader is dropped, and new rows
        // equal to an existing one are skipped.
        if (!isRefreshCalled) {
            mutableFieldList = arrayListOf<BaseViewItem>().apply {
                addAll(oldFieldList)
            }
            if (mutableFieldList.lastOrNull() is LoadMoreViewItem) {
                mutableFieldList.removeLast()
            }
            mutableFieldList.addAll(plannerLists.filter { !mutableFieldList.contains(it) })
        } else {
            // On refresh the new page replaces all earlier rows.
            mutableFieldList = arrayListOf<BaseViewItem>().apply {
                addAll(plannerLists)
            }
        }
        if (mutableFieldList.isNotEmpty()) {
            // A full page means more may exist. For example, with limit 20, a page of 20 shows an
            // active loader, while a page of 13 shows an inactive one.
            val isHasMore = plannerLists.size == limit
            val loadMoreItem = LoadMoreViewItem(isLoadMoreAvailable = isHasMore)
            mutableFieldList.add(loadMoreItem)
        }
        // When the merged list is empty, nothing is posted and oldFieldList keeps its previous
        // rows, even on refresh.
        if (mutableFieldList.size != 0) {
            // The published list and oldFieldList are the same instance, so the next append copies
            // exactly what the observer received.
            oldFieldList = mutableFieldList
            plannerListState.postValue(
                DataState.Success(oldFieldList)
            )
        }
        }
    }

}
