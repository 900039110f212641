/*
 * Loads one journey's detail and then its stats and metrics for a chosen date range, exposing each
 * as LiveData of DataState. getJourneyDetail fetches the detail first; when reports exist it
 * stores the collection dates, builds the date chips through getChipData, posts success and starts
 * getJourneyReports. getJourneyReports works out a start and end date from datePickerData and
 * dateDurationData, then runs getJourneyStats, which calls getJourneyMetrics only when stats
 * succeed. getChipData must run before getJourneyReports so the duration list and selected filter
 * are filled. The selected filter is saved to preferences per journey in onCleared and read back
 * by getChipData.
 */
package com.zoho.ma.viewpresenter.jouney.detail

import com.zoho.ma.kmp.base.ZMAError
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.component.UtilityBar
import com.zoho.ma.data.base.JobCancellationError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.journey.JourneyReportParameter
import com.zoho.ma.data.journey.response.JourneyMetrics
import com.zoho.ma.data.journey.response.JourneyStatsData
import com.zoho.ma.kmp.common.DateDurationHelper
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import com.zoho.ma.kmp.journey.BaseJourneyParameter
import com.zoho.ma.kmp.journey.JourneyRepository
import com.zoho.ma.kmp.journey.datamodel.JourneyDetail
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.ktextensions.LocalDateTimeHelper
import com.zoho.ma.ktextensions.getDatePickerData
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.storeDatePickerData
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.DateFilterHelper
import com.zoho.ma.viewpresenter.DatePickerData
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The detail comes from the kmp JourneyRepository, while stats and metrics come from the
 * data-layer repository passed as clientJourneyRepository.
 */
class JourneyDetailViewModel constructor(
    application: Application,
    private val journeyRepository: JourneyRepository,
    private val clientJourneyRepository: com.zoho.ma.data.journey.JourneyRepository
) :
    AndroidViewModel(application) {

    /**
     * These backing fields are written with postValue because every update here happens on
     * Dispatchers.IO.
     */
    private val _journeyDetail: MutableLiveData<DataState<JourneyDetail?>> = MutableLiveData()
    private val _journeyStats: MutableLiveData<DataState<JourneyStatsData?>> = MutableLiveData()
    private val _journeyMetrics: MutableLiveData<DataState<JourneyMetrics?>> = MutableLiveData()

    /**
     * Stays empty until a detail succeeds; it is also the fallback start when no duration or
     * custom range can be resolved.
     */
    var dataCollectionStartDate: String = ""
        private set
    /**
     * Null when the journey has no end date; report requests then send an empty string in its
     * place.
     */
    var dataCollectionEndDate: String? = null
        private set
    /**
     * Holds the saved date filter for each journey and the "time_zone" value read in getChipData.
     */
    private val userPrefs: SharedPreferences by lazy {
        getApplication<Application>().getSharedPreferences("com.zoho.campaigns_preferences", android.content.Context.MODE_PRIVATE)
    }

    /**
     * Only a default; getChipData replaces it with the saved filter or the first computed
     * duration.
     */
    var datePickerData = DatePickerData("TODAY")
    var dynamicChips = ArrayList<UtilityBar.FilterChipData>()
    /**
     * Filled by getChipData and searched by filterName in getJourneyReports to find the request
     * dates.
     */
    var dateDurationData = ArrayList<DateDurationData>()


    var journeyMetricsPos = 0
    var goalsAchievedPos = 0


    var isChipDataCalled = false

    val journeyMetrics: LiveData<DataState<JourneyMetrics?>>
        get() = _journeyMetrics
    val journeyStats: LiveData<DataState<JourneyStatsData?>>
        get() = _journeyStats

    /**
     * Kept so a new report request can cancel the one still running.
     */
    private var journeyReportsCoroutine: Job? = null

    val journeyDetail: LiveData<DataState<JourneyDetail?>>
        get() = _journeyDetail

    /**
     * Stats and metrics both show Loading; metrics only leave this state once getJourneyMetrics
     * posts a result.
     */
    private fun setLoading() {
        _journeyStats.postValue(DataState.Loading())
        _journeyMetrics.postValue(DataState.Loading())
    }

    /**
     * A filter saved under "journey_report_filter" for this journey wins; otherwise the first
     * duration's name becomes the selection.
     */
    fun getChipData(journeyId: String, dataCollectionStartDate: String, endDate: String?) {
        isChipDataCalled = true
        val prevDatePickerData = userPrefs.getDatePickerData(
            "journey_report_filter",
            journeyId
        )

        val timeZone = userPrefs.getString("time_zone")
        val durations = DateDurationHelper.getDateDurations(
            startDate = dataCollectionStartDate, endDate = endDate,
            timeZone = timeZone
        )
        dateDurationData = durations

        datePickerData = prevDatePickerData ?: DatePickerData(durations[0].duration.name)
        // The chips are built with the selected filterName so the current choice is the one marked
        // in the bar.
        dynamicChips = DateFilterHelper.getChipsV2(
            datePickerData.filterName,
            R.color.sys_container_primary,
            durations
        )

    }

    /**
     * Only records the choice; getJourneyReports must be called afterwards to load data for it.
     */
    fun onChipSelected(data: DatePickerData) {
        datePickerData = data
    }

    /**
     * Saving happens whenever the last detail state carries a journey id, which includes the
     * status-5 and no-leads error states since both keep the detail.
     */
    override fun onCleared() {
        super.onCleared()
        // Remember the chosen date filter for this journey
        _journeyDetail.value?.data?.id?.let { journeyId ->
            userPrefs.storeDatePickerData(
                "journey_report_filter", journeyId,
                datePickerData
            )

        }
    }

    fun getJourneyDetail(journeyId: String) {
        // Without a network the error is posted at once and no coroutine is started.
        if (!this.hasActiveNetwork()) {
            _journeyDetail.postValue(NoNetworkStateError())
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            journeyRepository.getJourneyDetail(
                BaseJourneyParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    journeyId = journeyId
                ),
                object :
                    GlobalOnCompleteHandler<JourneyDetail>() {
                    override suspend fun onComplete(response: ApiResult<JourneyDetail, ZMAError>) {
                        super.onComplete(response)
                        when (response) {
                            is ApiResultSuccess -> {
                                val journeyDetail = response.value
                                // A status of 5 ends here with a full-screen error that still
                                // holds the detail, so no chips or reports are loaded.
                                if (journeyDetail.status.toInt() == 5) {
                                    _journeyDetail.postValue(
                                        DataState.FullScreenError(
                                            icon = R.drawable.no_report_generated_24,
                                            title = R.string.stats_no_reports_generated_yet,
                                            shouldAnimate = false,
                                            data = journeyDetail
                                        )
                                    )
                                    return

                                }

                                // A journey with no leads entered has nothing to report, so stats
                                // and metrics are never requested.
                                if (journeyDetail.leadsEntered == 0L) {
                                    _journeyDetail.postValue(
                                        NoReportGeneratedError(
                                            journeyDetail
                                        )
                                    )
                                    return
                                }

                                // A missing start date is stored as an empty string.
                                dataCollectionStartDate = journeyDetail.dataCollectionStartDate ?: ""
                                dataCollectionEndDate = journeyDetail.dataCollectionEndDate
                                // Runs before getJourneyReports so dateDurationData and
                                // datePickerData are set when the report dates are resolved.
                                getChipData(
                                    journeyId,
                                    dataCollectionStartDate,
                                    journeyDetail.dataCollectionEndDate
                                )
                                _journeyDetail.postValue(DataState.Success(journeyDetail))
                                getJourneyReports(journeyId)
                            }

                            is ApiFailure -> {
                                // Maps kmp errors to view states; a deleted record names the
                                // Journey string, and any error type not listed becomes a server
                                // error.
                                val viewError: DataState<JourneyDetail?> = when (response.value) {
                                    is com.zoho.ma.kmp.base.NoNetworkError -> NoNetworkStateError()
                                    is com.zoho.ma.kmp.base.TimeoutError -> TimeoutStateError()
                                    is com.zoho.ma.kmp.base.ServerError -> ServerStateError()
                                    is com.zoho.ma.kmp.base.RecordDeletedError -> com.zoho.ma.viewpresenter.RecordDeletedError(
                                        arrayOf(R.string.Journey)
                                    )

                                    is NoModulePermissionError -> NoPrivilegeError()
                                    else -> ServerStateError()
                                }
                                _journeyDetail.postValue(viewError)
                            }
                        }
                    }

                }
            )
        }
    }

    /**
     * Public so the screen can reload reports after onChipSelected with the same journey id.
     */
    fun getJourneyReports(journeyId: String) {
        // Drop any report request still running for an earlier selection
        journeyReportsCoroutine?.cancel(null)
        // Loading is posted before the new job starts, so an older cancelled request cannot leave
        // stale data shown.
        setLoading()

        journeyReportsCoroutine =
            viewModelScope.launch(Dispatchers.IO) {

                // For example, filterName "TODAY" found in dateDurationData uses that entry's
                // start and end; a name not in the list falls back to the collection range, with a
                // null end sent as "".
                val p = if (datePickerData.filterName != "CUSTOM_RANGE") {
                    val data = dateDurationData.firstOrNull {
                        it.duration.name == datePickerData.filterName
                    }
                    if (data != null)
                        Pair(data.startDate, data.endDate)
                    else
                        Pair(dataCollectionStartDate, dataCollectionEndDate?:"")
                }
                else {
                    // A custom range holds two millisecond values, each formatted as a UTC date;
                    // with no selection the collection range is used.
                    datePickerData.customRangeSelection?.let {
                        val start =
                            LocalDateTimeHelper.getFormattedDateFromMillis(it.first.toLong(), utc = true)
                        val end =
                            LocalDateTimeHelper.getFormattedDateFromMillis(it.second.toLong(), utc = true)
                        Pair(start, end)
                    } ?: Pair(dataCollectionStartDate, dataCollectionEndDate?:"")
                }

                // Called inside the new job, so cancelling journeyReportsCoroutine also stops the
                // stats and metrics calls.
                getJourneyStats(
                    journeyId = journeyId,
                    startDate = p.first,
                    endDate = p.second
                )
            }
    }

    /**
     * Posts only to journeyStats on failure; metrics are fetched only after stats succeed, so a
     * stats failure leaves metrics showing Loading.
     */
    private suspend fun getJourneyStats(journeyId: String, startDate: String, endDate: String) {
        if (!this@JourneyDetailViewModel.hasActiveNetwork()) {
            _journeyStats.postValue(NoNetworkStateError())
            return
        }

        when (
            val result = clientJourneyRepository.getJourneyStats(
                JourneyReportParameter(
                    Globals.portalId, Globals.workspaceId,
                    journeyId, startDate, endDate
                )
            )
        ) {
            is ApiFailure -> {
                // A JobCancellationError returns without posting, so a request cancelled by a
                // newer selection does not overwrite that selection's Loading state.
                val viewError: DataState<JourneyStatsData?> = when (result.value) {
                    is NoNetworkError -> NoNetworkStateError()
                    is TimeoutError -> TimeoutStateError()
                    is JobCancellationError -> return
                    else -> ServerStateError()
                }
                _journeyStats.postValue(viewError)
            }

            is ApiResultSuccess -> {
                // Metrics use the same journey and date range as the stats that just succeeded.
                _journeyStats.postValue(DataState.Success(result.value.data.journeyStats))
                getJourneyMetrics(journeyId, startDate, endDate)
            }
        }
    }

    /**
     * Any failure other than cancellation shows one generic full-screen error, unlike stats, which
     * tell network, timeout and server errors apart.
     */
    suspend fun getJourneyMetrics(journeyId: String, startDate: String, endDate: String) {
        if (!this@JourneyDetailViewModel.hasActiveNetwork()) {
            _journeyMetrics.postValue(NoNetworkStateError())
            return
        }

        when (
            val result = clientJourneyRepository.getJourneyMetrics(
                JourneyReportParameter(
                    Globals.portalId, Globals.workspaceId,
                    journeyId, startDate, endDate
                )
            )
        ) {
            is ApiResultSuccess -> {
                _journeyMetrics.postValue(DataState.Success(result.value.data.journeyMetrics))
            }

            is ApiFailure -> {
                // Cancellation is ignored here for the same reason as in getJourneyStats, keeping
                // the newer request's state intact.
                if (result.value !is JobCancellationError) {
                    _journeyMetrics.postValue(DataState.FullScreenError())
                }
            }
        }
    }
}
