/*
 * Loads one segment's detail record and, once that record arrives, its report statistics, exposing
 * each result as DataState LiveData for a view to observe. getSegmentDetail is the entry point.
 * The first success in each call that has a nonzero lead count computes the segment's
 * entire-duration date range from its creation date and passes it to getSegmentDetailReportStat.
 * That method starts five independent requests (leads growth, lead sources, lead stats, usage
 * stats and group reports), and each one writes only its own LiveData. Every request carries the
 * portal and workspace IDs from Globals. Flags recording whether database-only data is already on
 * screen decide whether a later failure replaces the screen or shows a short-lived error over the
 * retained data.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.DBFetchError
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.GeneralError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.segment.responsemodel.SegmentDetail
import com.zoho.ma.data.segment.responsemodel.SegmentGroupReportsResponse
import com.zoho.ma.domain.segment.usecase.GetSegmentDetailUseCase
import com.zoho.ma.domain.segment.usecase.SegmentDetailUseCases
import com.zoho.ma.domain.segment.usecase.SegmentGroupReportsUseCase
import com.zoho.ma.domain.segment.usecase.SegmentLeadsGrowthUseCase
import com.zoho.ma.domain.segment.usecase.SegmentLeadsStatsUseCase
import com.zoho.ma.domain.segment.usecase.SegmentSourceUseCase
import com.zoho.ma.domain.segment.usecase.SegmentUsageStatsUseCase
import com.zoho.ma.kmp.common.DateDurationHelper
import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the segment screen's state. All request logic is reached through the single
 * SegmentDetailUseCases bundle, and the Application is only forwarded to AndroidViewModel.
 */
class SegmentDetailViewModel(
    private val segmentDetailUseCases: SegmentDetailUseCases,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Segment record state. Only this class writes it, and views observe the read-only
     * segmentDetail. After a failure it may hold an error state that still carries the previously
     * shown SegmentDetail as its data.
     */
    private val _segmentDetail: MutableLiveData<DataState<SegmentDetail>> = MutableLiveData()
    val segmentDetail: LiveData<DataState<SegmentDetail>> get() = _segmentDetail
    /**
     * Leads growth series for the requested range. It is filled with postValue because
     * getLeadsGrowth starts its work on Dispatchers.IO rather than the main thread.
     */
    val segmentLeadsGrowthTimeLine = MutableLiveData<DataState<Any>>()

    var segmentGrowthPos: Int = 0
    var selectedEngagementTab: Int = 0

    /**
     * Lead-source breakdown. Once a DATABASE_ONLY response has filled it, a later non-DBFetchError
     * failure in the same request leaves it untouched instead of replacing it with a full-screen
     * error.
     */
    private val _segmentSourceStat: MutableLiveData<DataState<Any>> = MutableLiveData()
    private val _leadsStats: MutableLiveData<DataState<Any>> = MutableLiveData()
    val leadsStats: LiveData<DataState<Any>> get() = _leadsStats
    val segmentSourceStat: LiveData<DataState<Any>> get() = _segmentSourceStat

    /**
     * Usage statistics, set on the main dispatcher from the usage stats request in
     * getSegmentDetailReportStat.
     */
    val usageStatsLiveData = MutableLiveData<DataState<Any>>()
    /**
     * Group reports and leadsByLocationLiveData are both filled from the one group reports
     * response, so they always change together, on success and on failure alike.
     */
    val groupReportsLiveData = MutableLiveData<DataState<Any>>()
    val leadsByLocationLiveData = MutableLiveData<DataState<Any>>()

    /**
     * Guard that lets each getSegmentDetail call trigger report loading at most once, even if its
     * handler reports success more than once. getSegmentDetail resets it to false every time, so a
     * repeated call loads the reports again.
     */
    var isSegmentDetailCalledFromResponse = false

    /**
     * Requests leads growth for the segment between startDate and endDate, using empty strings
     * when no range is given. Success posts the response data. Every failure posts a plain
     * FullScreenError, whatever its error type, with no check for data already shown.
     */
    fun getLeadsGrowth(
            requestType: RequestType,
            segmentId: String,
            startDate: String = "",
            endDate: String = ""
    ) {
        // The use case is invoked from an IO coroutine, which is why this handler uses postValue
        // while the other handlers assign value directly.
        viewModelScope.launch(Dispatchers.IO) {
            segmentDetailUseCases.segmentLeadsGrowthUseCase.invoke(
                requestType,
                SegmentLeadsGrowthUseCase.SegmentLeadsGrowthParams(
                    Globals.portalId,
                    Globals.workspaceId,
                    segmentId,
                    startDate,
                    endDate
                ),
                object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                    override fun onResult(result: ApiResult<Success<Any>, Error>) {
                        // The base GlobalOnCompleteHandler logic runs first, before this screen
                        // maps the result into its own state. Every handler in this class follows
                        // the same order.
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                val response = result.value
                                segmentLeadsGrowthTimeLine.postValue(DataState.Success(response.data))
                            }

                            is ApiFailure -> {
                                segmentLeadsGrowthTimeLine.postValue(DataState.FullScreenError())
                            }
                        }
                    }
                })
        }
    }

    /**
     * Starts every report request for one date range. getSegmentDetail supplies the
     * entire-duration range, or empty strings when that range could not be computed. Each request
     * has its own coroutine, so a slow or failing request does not hold up the others or touch
     * their LiveData.
     */
    private fun getSegmentDetailReportStat(
            requestType: RequestType,
            segmentId: String,
            startDate: String,
            endDate: String,
    ) {
        // The outer IO coroutine only starts the other work. The nested viewModelScope.launch
        // calls create sibling coroutines in viewModelScope, not children of this one.
        viewModelScope.launch(Dispatchers.IO) {
            // getLeadsGrowth launches its own coroutine and returns at once, so the launches below
            // start without waiting for it.
            getLeadsGrowth(requestType, segmentId, startDate, endDate)
            // With no dispatcher given, viewModelScope runs this on the main thread, so the
            // handler below may assign value directly.
            viewModelScope.launch {
                // Belongs only to this request and is captured by its handler. It becomes true
                // once a DATABASE_ONLY response has filled _segmentSourceStat.
                var isSegmentSourceInLocal = false
                segmentDetailUseCases.segmentSourceUseCase.invoke(
                    requestType,
                    SegmentSourceUseCase.SegmentSourceParams(
                        Globals.portalId,
                        Globals.workspaceId,
                        segmentId,
                        startDate,
                        endDate
                    ),
                    object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                        override fun onResult(result: ApiResult<Success<Any>, Error>) {
                            super.onResult(result)
                            when (result) {
                                is ApiResultSuccess -> {
                                    val response = result.value
                                    _segmentSourceStat.value = DataState.Success(response.data)
                                    if (response.requestType == RequestType.DATABASE_ONLY) isSegmentSourceInLocal =
                                        true
                                }

                                is ApiFailure -> {
                                    // A DBFetchError never changes the state, so a failed local
                                    // read leaves the view waiting for the next result. Any other
                                    // failure shows a full-screen error only if no local data was
                                    // shown. For example, a local success followed by a
                                    // NoNetworkError keeps the local numbers.
                                    if (result.value !is DBFetchError) {
                                        if (!isSegmentSourceInLocal) {
                                            _segmentSourceStat.value =
                                                DataState.FullScreenError()
                                        }
                                    }
                                }
                            }
                        }
                    })
            }

            viewModelScope.launch {
                segmentDetailUseCases.segmentLeadsStatsUseCase.invoke(
                    requestType,
                    SegmentLeadsStatsUseCase.SegmentLeadsStatsParams(
                        Globals.portalId,
                        Globals.workspaceId,
                        segmentId,
                        startDate,
                        endDate
                    ),
                    object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                        override fun onResult(result: ApiResult<Success<Any>, Error>) {
                            super.onResult(result)
                            when (result) {
                                is ApiResultSuccess -> {
                                    val response = result.value
                                    _leadsStats.value = DataState.Success(response.data)
                                }

                                is ApiFailure -> {
                                    // Unlike the source request, any failure here replaces
                                    // whatever was shown, even if an earlier response succeeded.
                                    _leadsStats.value = DataState.FullScreenError()
                                }
                            }
                        }
                    })
            }

            viewModelScope.launch {
                segmentDetailUseCases.segmentUsageStatsUseCase.invoke(
                    type = requestType,
                    params = SegmentUsageStatsUseCase.SegmentUsageStatsParams(
                        Globals.portalId,
                        Globals.workspaceId,
                        segmentId,
                        startDate,
                        endDate
                    ),
                    listener = object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                        override fun onResult(result: ApiResult<Success<Any>, Error>) {
                            super.onResult(result)
                            when (result) {
                                is ApiResultSuccess -> {
                                    val response = result.value.data
                                    usageStatsLiveData.value = DataState.Success(response)
                                }

                                is ApiFailure -> {
                                    usageStatsLiveData.value = DataState.FullScreenError()
                                }
                            }
                        }
                    })
            }

            viewModelScope.launch {
                segmentDetailUseCases.segmentGroupReportsUseCase.invoke(
                    type = requestType,
                    params = SegmentGroupReportsUseCase.SegmentGroupReportsParams(
                        Globals.portalId,
                        Globals.workspaceId,
                        segmentId,
                        startDate,
                        endDate
                    ),
                    listener = object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                        override fun onResult(result: ApiResult<Success<Any>, Error>) {
                            super.onResult(result)
                            when (result) {
                                is ApiResultSuccess -> {
                                    val response = result.value.data
                                    groupReportsLiveData.value = DataState.Success(response)

                                    // The response data is cast to SegmentGroupReportsResponse so
                                    // its countries list alone can feed the location view.
                                    leadsByLocationLiveData.value = DataState.Success(
                                        (result.value.data as SegmentGroupReportsResponse).countries
                                    )
                                }

                                is ApiFailure -> {
                                    groupReportsLiveData.value = DataState.FullScreenError()
                                    leadsByLocationLiveData.value = DataState.FullScreenError()
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Loads the segment record by id, then, through the handler, starts the report requests and
     * maps each failure type to its own state. The handler runs on the main dispatcher, so each
     * call to it sees the flags below in order.
     */
    fun getSegmentDetail(requestType: RequestType, segmentId: String) {
        // On the main dispatcher: the handler below sets the LiveData values, which only the main
        // thread may do (the request itself suspends off it).
        viewModelScope.launch {
            // Becomes true after a DATABASE_ONLY success in this call. It decides whether a later
            // timeout, network, server or general failure becomes a full-screen state or a
            // short-lived error over the retained data.
            var segmentDetailInLocal = false
            isSegmentDetailCalledFromResponse = false
            segmentDetailUseCases.segmentDetailUseCase.invoke(
                requestType,
                GetSegmentDetailUseCase.GetSegmentDetailParams(
                    Globals.portalId,
                    Globals.workspaceId,
                    segmentId
                ),
                object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                    override fun onResult(result: ApiResult<Success<Any>, Error>) {
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                // The handler is typed for Success<Any>. The cast gives typed
                                // access to leadCount and createdDateIso below.
                                val response = result.value as Success<SegmentDetail>
                                _segmentDetail.value = DataState.Success(response.data)

                                // Reports are requested once per call and never for a segment
                                // whose lead count is zero. In that case the report LiveData keep
                                // any earlier values or stay unset.
                                if(!isSegmentDetailCalledFromResponse && response.data.leadCount.toInt() != 0){
                                    isSegmentDetailCalledFromResponse = true
                                    // Strip the trailing zone designator ("Z" or "+hh:mm") from the ISO date
                                    val createdDate = response.data.createdDateIso.replace(Regex("(Z|[+-]\\d{2}:?\\d{2})$"), "")
                                    // Any Throwable while building the durations gives an empty
                                    // list. The range then falls back to empty strings, and the
                                    // reports are still requested.
                                    val dateDurations = try {
                                        DateDurationHelper.getDateDurations(
                                            createdDate,
                                            endDate = null,
                                            timeZone = SharedPreferenceHelper.getString("time_zone")
                                        )
                                    } catch (e: Throwable) {
                                        listOf()
                                    }
                                    // Only the ENTIRE_DURATION entry is used. It is computed from
                                    // the creation date with no end date given and the time zone
                                    // stored under "time_zone".
                                    val duration =
                                        dateDurations.firstOrNull { it.duration == DateDuration.ENTIRE_DURATION }
                                    val startDate = duration?.startDate ?: ""
                                    val endDate = duration?.endDate ?: ""
                                    getSegmentDetailReportStat(
                                        requestType,
                                        segmentId,
                                        startDate,
                                        endDate
                                    )
                                }

                                // Set after the report trigger, so only later results in this same
                                // call see that local data is on screen.
                                if (response.requestType == RequestType.DATABASE_ONLY) segmentDetailInLocal =
                                    true
                            }

                            is ApiFailure -> {
                                // Permission and deletion errors always replace the screen,
                                // whatever local data exists. Timeout, network, server and general
                                // errors check segmentDetailInLocal first.
                                when (result.value) {

                                    is NoModulePermissionError -> {
                                        _segmentDetail.value = NoPrivilegeError()
                                    }

                                    is RecordDeletedError -> {
                                        // The view-layer RecordDeletedError is written with its
                                        // full name because the data-layer RecordDeletedError
                                        // imported above shares its simple name. The string
                                        // argument names the record type for the message.
                                        _segmentDetail.value = com.zoho.ma.viewpresenter.RecordDeletedError(
                                            arrayOf(R.string.label_segment)
                                        )
                                    }

                                    is TimeoutError -> {
                                        if (!segmentDetailInLocal) {
                                            _segmentDetail.value = TimeoutStateError()
                                        }
                                        else {
                                            // The short-lived error carries the SegmentDetail
                                            // already on screen as its data, so the view can keep
                                            // showing it while it reports the timeout. The
                                            // network, server and general branches below do the
                                            // same.
                                            _segmentDetail.value = DataState.ShortLivedError(
                                                R.string.connection_time_out,
                                                data = _segmentDetail.value?.data
                                            )
                                        }
                                    }

                                    is NoNetworkError -> {
                                        if (!segmentDetailInLocal) {
                                            _segmentDetail.value = NoNetworkStateError()
                                        }
                                        else {
                                            _segmentDetail.value = DataState.ShortLivedError(
                                                R.string.offline_text,
                                                data = _segmentDetail.value?.data
                                            )
                                        }
                                    }

                                    is ServerError -> {
                                        if (!segmentDetailInLocal) {
                                            _segmentDetail.value = ServerStateError()
                                        }
                                        else {
                                            _segmentDetail.value = DataState.ShortLivedError(
                                                R.string.server_error,
                                                data = _segmentDetail.value?.data
                                            )
                                        }
                                    }

                                    is GeneralError -> {
                                        if (!segmentDetailInLocal) {
                                            // Without local data, a GeneralError becomes a
                                            // full-screen error with a server-error title and
                                            // message, and with retry enabled.
                                            _segmentDetail.value = DataState.FullScreenError(
                                                R.string.server_error,
                                                title = R.string.error_server_error,
                                                isRetryRequired = true
                                            )
                                        }
                                        else {
                                            _segmentDetail.value = DataState.ShortLivedError(
                                                R.string.server_error,
                                                data = _segmentDetail.value?.data
                                            )
                                        }
                                    }

                                    else -> {
                                        // Any other error type becomes ServerStateError without
                                        // the local-data check used in the branches above.
                                        _segmentDetail.value = ServerStateError()
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}
