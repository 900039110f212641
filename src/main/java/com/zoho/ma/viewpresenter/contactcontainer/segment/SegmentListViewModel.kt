/*
 * Loads segments page by page through GetSegmentsUseCase, keeps every page received in one
 * in-memory list, and publishes view items or error states through a single LiveData. getSegments
 * cancels any load still running, works out the sort and folder filter, and launches the use case
 * in viewModelScope. On success it rebuilds the whole view list from the stored segments. On
 * failure it maps each error type to a UI state; setError chooses between a full-screen error, a
 * short-lived error and an error row at the end of the list, based on the page index and on
 * whether the filter or sort changed. The sort of the last successful load is kept so that a
 * load-more error re-renders with that same sort.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.base.LoadMoreViewItemV2
import com.zoho.ma.data.ContactContainerSort
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.JobCancellationError
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.segment.responsemodel.Segment
import com.zoho.ma.domain.segment.usecase.GetSegmentsUseCase
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.NoDataStateError
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import com.zoho.ma.viewpresenter.contactcontainer.ListSegmentUIStatePayload
import com.zoho.ma.viewpresenter.contactcontainer.getViews
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.viewpresenter.filter.filterv2.FilterPreference
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SegmentListViewModel(
    val getSegmentsUseCase: GetSegmentsUseCase,
    application: Application
) : AndroidViewModel(application) {
    /**
     * Holds segments from every page loaded so far and is shown in full on each success. It is
     * cleared when a page-0 response arrives, or when a search starts from index 0.
     */
    private val segments: MutableList<Segment> = mutableListOf()
    /**
     * Every outcome is published here. Success and most failure states use setValue inside the
     * callback, while setError uses postValue.
     */
    val getSegmentsLiveData: MutableLiveData<DataState<ListSegmentUIStatePayload>> = MutableLiveData()
    /**
     * Only one load runs at a time, because each getSegments call cancels the job stored here
     * before starting a new one.
     */
    var job: Job? = null
    /**
     * Updated only when a load succeeds, and read by setErrorOnLoadMore so the error view keeps
     * the current sort.
     */
    private var activeSort: ContactContainerSort = ContactContainerSort.CREATED_TIME
    /**
     * Read once at construction and read again only when getSegments is called with
     * isFilterChanged set.
     */
    var filterPreference: FilterPreference = FilterHelperV3.getSegmentFilterPreference()

    /**
     * fromIndex 0 means a first page or a refresh. Any other value appends a page. sortBy must be
     * null or the name of a ContactContainerSort constant, because valueOf throws on any other
     * name.
     */
    fun getSegments(
        requestType: RequestType, fromIndex: Int, limit: Int, changeDataSet: Boolean,
        sortBy: String? = null, sortOrder: String? = null, isSortChanged: Boolean = false, searchString: String? = null, isFilterChanged: Boolean = false) {
        // Cancels the earlier load so its results are not appended after the new request. A
        // JobCancellationError result is ignored further down.
        job?.cancel(null)
        // Clears the list as soon as a new search starts, so the search results are not shown
        // mixed with the earlier list.
        if (searchString != null && fromIndex == 0) segments.clear()

        // Both CREATED_TIME and null send no sort field. For example, sortBy "CREATED_TIME" gives
        // null here, and then sortOrder is also sent as null.
        val reformattedSort = if (sortBy != null && sortBy != "CREATED_TIME") {
            ContactContainerSort.valueOf(sortBy).value
        } else {
            null
        }

        // Reloads the stored folder preference only when the caller says the filter changed.
        // Otherwise the preference read earlier is reused.
        if (isFilterChanged)
        filterPreference = FilterHelperV3.getSegmentFilterPreference()
        job = viewModelScope.launch {
            // The sort order is passed only when a sort field is passed. change_data_set is sent
            // in the extras as the string "true" or "false", and the extras returned in the
            // response are forwarded to the payload.
            getSegmentsUseCase.invoke(
                GetSegmentsUseCase.GetSegmentsUseCaseParams(
                    requestType, Globals.portalId, Globals.workspaceId, fromIndex, limit,
                    reformattedSort,
                    sortOrder?.let { so ->
                        if (reformattedSort != null) SortOrder.valueOf(so).value else null
                    },
                    mapOf("change_data_set" to changeDataSet.toString()),
                    searchString,
                    FilterHelperV3.getApiFolderId(filterPreference.folderId)
                ),
                object : GlobalOnCompleteHandler<ApiResult<Success<GetSegmentsUseCase.GetSegmentsResponsePayload>, Error>>() {
                    override fun onResult(result: ApiResult<Success<GetSegmentsUseCase.GetSegmentsResponsePayload>, Error>) {
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                // && binds tighter than ||. For DATABASE_AND_NETWORK requests, a
                                // response served from DATABASE_ONLY always allows more. Otherwise
                                // more is allowed only for a full page: with limit 20, 20 segments
                                // gives true and 13 gives false.
                                val canAddMore = requestType == RequestType.DATABASE_AND_NETWORK &&
                                        (result.value.requestType == RequestType.DATABASE_ONLY ||
                                                (result.value.data.segments.size == limit))
                                        || (!(requestType == RequestType.DATABASE_AND_NETWORK)) && (result.value.data.segments.size == limit)
                                // Uses the fromIndex echoed back in the response rather than the
                                // argument, so a page-0 response replaces the list before its
                                // segments are added.
                                when(result.value.data.getSegmentsUseCaseParams.fromIndex) {
                                    0 -> {
                                        segments.clear()
                                    }

                                    else -> {

                                    }
                                }
                                // Pages are appended in arrival order, and segments are not
                                // checked for duplicates.
                                segments.addAll(result.value.data.segments)
                                // Rebuilds the view items from the whole list, not just the new
                                // page. Each date is parsed from createdTimeISO with the
                                // yyyy-MM-dd'T'HH:mm:ss pattern. The chosen sort is saved into
                                // activeSort through also.
                                getSegmentsLiveData.setValue(
                                    DataState.Success(
                                        ListSegmentUIStatePayload(getViews(segments, canAddMore) { segment ->
                                            SegmentViewItem(
                                                segment.segmentId,
                                                segment.segmentName,
                                                segment.leadCount,
                                                segment.createdTimeISO,
                                                DateTimeUtil.format(segment.createdTimeISO, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"),
                                                DateTimeUtil.format(segment.createdTimeISO, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a"),
                                                DateTimeUtil.format(segment.createdTimeISO, "yyyy-MM-dd'T'HH:mm:ss", "MMM yyyy"),
                                                segment.createdBy
                                            )
                                        },
                                            0, canAddMore, (sortBy?.let { ContactContainerSort.valueOf(it)  }
                                            ?: ContactContainerSort.CREATED_TIME).also { activeSort = it },
                                            result.value.data.getSegmentsUseCaseParams.extras)
                                    )
                                )
                            }

                            is ApiFailure -> {
                                // Permission, deleted-record and no-data errors always replace the
                                // screen state, whatever the page. Timeout, network, server and
                                // any other errors go through setError. A cancellation publishes
                                // nothing.
                                when (result.value) {
                                    is JobCancellationError -> {}

                                    is NoModulePermissionError -> {
                                        getSegmentsLiveData.setValue(NoPrivilegeError())
                                    }

                                    is RecordDeletedError -> {
                                        getSegmentsLiveData.setValue(com.zoho.ma.viewpresenter.RecordDeletedError(
                                            arrayOf(R.string.module_segments)))
                                    }

                                    is TimeoutError -> {
                                        setError(fromIndex, isFilterChanged, isSortChanged, TimeoutStateError())
                                    }

                                    is NoNetworkError -> {
                                        setError(fromIndex, isFilterChanged, isSortChanged, NoNetworkStateError())
                                    }

                                    is NoDataError -> {
                                        getSegmentsLiveData.setValue(
                                            NoDataStateError(arrayOf(R.string.module_segments))
                                        )
                                    }

                                    is ServerError -> {
                                        setError(fromIndex, isFilterChanged, isSortChanged, ServerStateError())
                                    }

                                    else -> {
                                        setError(fromIndex, isFilterChanged, isSortChanged, ServerStateError())
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * On page 0, a changed filter or sort, or an empty list, shows a full-screen error. Otherwise
     * a short-lived message is shown and the list stays, for example when a refresh fails. On
     * later pages the error becomes a load-more row. postValue lets this run on any thread.
     */
    fun setError(fromIndex: Int, isFilterChanged: Boolean, isSortChanged: Boolean, errorStateData: DataState.FullScreenError<ListSegmentUIStatePayload>) {
        when (fromIndex) {
            0 -> {
                if (isFilterChanged || isSortChanged || segments.isEmpty()) {
                    getSegmentsLiveData.postValue(errorStateData)
                } else {
                    getSegmentsLiveData.postValue(DataState.ShortLivedError(errorStateData.message))
                }
            }

            else -> {
                setErrorOnLoadMore(errorStateData.toEmptyStateData())
            }
        }
    }

    /**
     * Re-renders the stored segments with an error load-more item at the end, built from the given
     * empty-state data. Dates here come from createdTime read as epoch millis, so createdTime must
     * parse as a Long or toLong throws.
     */
    fun setErrorOnLoadMore(emptyStateData: EmptyStateData) {
        val viewItemList = getViews(segments, true,
            LoadMoreViewItemV2(true, emptyStateData)) { segment ->
            SegmentViewItem(
                segment.segmentId,
                segment.segmentName,
                segment.leadCount,
                segment.createdTime,
                DateTimeUtil.formatFromMillis(segment.createdTime.toLong(), "dd MMM yyyy"),
                DateTimeUtil.formatFromMillis(segment.createdTime.toLong(), "hh:mm a"),
                DateTimeUtil.formatFromMillis(segment.createdTime.toLong(), "MMM yyyy"),
                segment.createdBy
            )
        }
        // The view list is built on the calling thread, and only the LiveData update is switched
        // to the main dispatcher.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                getSegmentsLiveData.setValue(
                    DataState.Success(
                        ListSegmentUIStatePayload(
                            viewItemList, 0, false,
                            activeSort
                        )
                    )
                )
            }
        }
    }

    /**
     * Writes "all" and an empty value to the stored segment filter preference. The
     * filterPreference field is not updated here; the next getSegments call with isFilterChanged
     * set reads the new value.
     */
    fun setFilterToDefault() {
        FilterHelperV3.updateSegmentFilterPreference(
            "all",
            ""
        )
    }

    /**
     * Holds the three display strings, which are all formatted from the same created time: a full
     * date, a clock time, and a month-year label used for section grouping.
     */
    data class SegmentViewItem(
        val id: String,
        val name: String,
        val leadCount: String,
        val createdTime: String,
        val createdDateForDisplay: String,
        val createdTimeForDisplay: String,
        val createdMonthYearForSection: String,
        val createdBy: String
    ) : BaseViewItem()
}
