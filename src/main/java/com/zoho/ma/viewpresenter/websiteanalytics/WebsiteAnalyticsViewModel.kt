package com.zoho.ma.viewpresenter.websiteanalytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.DateRangeParameter
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.common.HTTPMethod
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsRepository
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsWebAssistantParameter
import com.zoho.ma.kmp.websiteanalytics.datamodel.SessionByDeviceComputeMetric
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByLocationComputeMetric
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsOverTimeLeadsGrowthReport
import com.zoho.ma.kmp.websiteanalytics.datamodel.TKAVisitorsTimeLine
import com.zoho.ma.viewpresenter.DataState
import androidx.core.util.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Each fetch returns its DataState and also keeps it in a matching property, so a screen can
 * redraw from the properties without fetching again.
 */
class WebsiteAnalyticsViewModel(private val websiteAnalyticsRepository: WebsiteAnalyticsRepository) :
    ViewModel() {
    /**
     * Kept in the ViewModel so the choice outlives recreation of the screen.
     */
    var lastSelectedCustomDates: Pair<Long, Long>? = null
    var trackingReport: DataState<PlannerHeaderContainer> = DataState()
    var statsOverTime: DataState<List<TKAVisitorsTimeLine>> = DataState()
    var statsOverTimeContactsGenerated: DataState<List<StatsOverTimeLeadsGrowthReport>> =
        DataState()
    var sessionsByDevice: DataState<List<SessionByDeviceComputeMetric>> = DataState()
    var newVsReturningVisitors: DataState<NewVsReturningModelItem> = DataState()
    var contactsGenerated: DataState<Long> = DataState()
    var startDate: DataState<String> = DataState()
    /**
     * Reads the cached start date only and makes no request, so it reflects the last
     * getCollectionStartDate result.
     */
    fun getStartDate(): String? = startDate.data
    var statsByTimeAverageContactsGenerated: DataState<List<StatsByDaysModelItem>> = DataState()
    var statsByTimeAverageVisits: DataState<List<StatsByDaysModelItem>> = DataState()
    var statsLocation: DataState<List<StatsByLocationComputeMetric>> = DataState()

    /**
     * Selected tab indexes live in the ViewModel so they survive configuration changes. Both start
     * at the first tab.
     */
    var selectedStatsByDaysTab = 0
    var selectedLocationTab = 0


    /**
     * Only timeout and no-network errors are mapped here, each to its own full-screen error. Every
     * other error goes to elseAction, which runs only in that case, so the caller decides the
     * fallback.
     */
    fun <T> getError(it: ZMAError, elseAction: () -> DataState<T>): DataState<T> {
        return when (it) {
            is TimeoutError -> {
                DataState.FullScreenError(
                    R.string.error_error_occurred_please_retry_after_sometime,
                    null,
                    null,
                    null,
                    null,
                    R.string.connection_time_out,
                    true,
                    null,
                    false,
                    R.drawable.connection_24,
                    null,
                    false
                )
            }

            is NoNetworkError -> {
                DataState.FullScreenError(
                    R.string.please_check_your_network_settings_and_try_again,
                    null,
                    null,
                    null,
                    null,
                    R.string.error_connection_error,
                    true,
                    null,
                    false,
                    R.drawable.no_network_24,
                    null,
                    false
                )
            }

            else -> {
                elseAction()
            }
        }
    }


    /**
     * Bridges the repository callback into a suspend call. The continuation must be resumed
     * exactly once: a second completionHandler call throws IllegalStateException, and a callback
     * that never fires leaves the caller suspended. suspendCoroutine is not cancellable, so
     * cancelling the caller does not end the wait.
     */
    suspend fun getCollectionStartDate(portalId: String, workSpaceId: String): DataState<String> =
        suspendCoroutine { continuation ->
            fun callback(
                data: String?,
                error: ZMAError?
            ) {
                // Stored before resuming, so the property already holds the new state when the
                // caller continues.
                startDate = DataState.loadFromSuspendCancellableCoroutine(data, error, false)
                continuation.resume(startDate)
            }
            // The request runs in viewModelScope on the IO dispatcher, so it is tied to the
            // ViewModel's lifetime rather than the caller's. The property write happens on
            // whatever thread the repository calls completionHandler from.
            viewModelScope.launch(Dispatchers.IO) {
                val params = BaseParameter(portalId, workSpaceId)
                websiteAnalyticsRepository.getDateCollectionStartDate(params,
                    callback = object: ZMACustomCallback<String>{
                        override fun completionHandler(
                            result: String?,
                            error: ZMAError?
                        ) {
                            callback(result, error)
                        }
                    })
            }
        }

    /**
     * Same callback-to-suspend pattern as getCollectionStartDate. The resume-once rule applies to
     * this and to every fetch below.
     */
    suspend fun getFullTrackingReports(websiteAnalyticsWebAssistantParameter: WebsiteAnalyticsWebAssistantParameter): DataState<PlannerHeaderContainer> = suspendCoroutine { continuation ->

            fun callback(
                data: PlannerHeaderContainer?,
                error: ZMAError?
            ) {
                trackingReport = DataState.loadFromSuspendCancellableCoroutine(data, error, false)
                continuation.resume(trackingReport)
            }

            viewModelScope.launch(Dispatchers.IO) {
                // getWebAssistantReport serves several reports, and the result type comes only
                // from the callback's type argument. The parameter passed in has to ask for the
                // report matching that type.
                websiteAnalyticsRepository.getWebAssistantReport(websiteAnalyticsWebAssistantParameter, HTTPMethod.POST, callback = object:ZMACustomCallback<PlannerHeaderContainer>{
                    override fun completionHandler(
                        result: PlannerHeaderContainer?,
                        error: ZMAError?
                    ) {
                        callback(result, error)
                    }
                })

            }
    }

    /**
     * The count comes from its own repository call rather than from getWebAssistantReport.
     */
    suspend fun getGeneratedLeadsCount(dateRangeParameter: DateRangeParameter): DataState<Long> =suspendCoroutine { continuation ->

        fun callback(
            data: Long?,
            error: ZMAError?
        ) {
            contactsGenerated = DataState.loadFromSuspendCancellableCoroutine(data, error, false)
            continuation.resume(contactsGenerated)
        }

        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getGeneratedLeadsCount(dateRangeParameter, object:ZMACustomCallback<Long>{
                override fun completionHandler(result: Long?, error: ZMAError?) {
                    callback(result, error)

                }
            })
        }
    }

    suspend fun getGeneratedLeadsGrowth(dateRangeParameter: DateRangeParameter): DataState<List<StatsOverTimeLeadsGrowthReport>> = suspendCoroutine { continuation ->

        fun callback(
            data: List<StatsOverTimeLeadsGrowthReport>?,
            error: ZMAError?
        ) {
            statsOverTimeContactsGenerated = DataState.loadFromSuspendCancellableCoroutine(data, error, false)
            continuation.resume(statsOverTimeContactsGenerated)
        }

        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getGeneratedLeadGrowth(dateRangeParameter, object: ZMACustomCallback<List<StatsOverTimeLeadsGrowthReport>>{
                override fun completionHandler(
                    result: List<StatsOverTimeLeadsGrowthReport>?,
                    error: ZMAError?
                ) {
                   callback(result, error)
                }
            })
        }
    }

    /**
     * Unlike getStatsByDayContactsGenerated, this takes the web-assistant parameter and goes
     * through getWebAssistantReport.
     */
    suspend fun getStatsByDayAverageVisits(dateRangeParameter: WebsiteAnalyticsWebAssistantParameter): DataState<List<StatsByDaysModelItem>> = suspendCoroutine { continuation ->

        fun callback(
            data: List<StatsByDaysModelItem>?,
            error: ZMAError?
        ) {
            statsByTimeAverageVisits = DataState.loadFromSuspendCancellableCoroutine(data, error, false)
            continuation.resume(statsByTimeAverageVisits)
        }

        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getWebAssistantReport(dateRangeParameter, HTTPMethod.POST, callback = object:ZMACustomCallback<List<StatsByDaysModelItem>>{
                override fun completionHandler(
                    result: List<StatsByDaysModelItem>?,
                    error: ZMAError?
                ) {
                    callback(result, error)
                }
            })
        }
    }

    /**
     * Contacts-by-day data comes from the weekly leads report, keyed by a plain date range.
     */
    suspend fun getStatsByDayContactsGenerated(dateRangeParameter: DateRangeParameter): DataState<List<StatsByDaysModelItem>> =suspendCoroutine { continuation ->

        fun callback(
            data: List<StatsByDaysModelItem>?,
            error: ZMAError?
        ) {
            statsByTimeAverageContactsGenerated = DataState.loadFromSuspendCancellableCoroutine(data, error, false)
            continuation.resume(statsByTimeAverageContactsGenerated)
        }
            viewModelScope.launch (Dispatchers.IO){
            websiteAnalyticsRepository.getGeneratedLeadsWeeklyReport(dateRangeParameter, object: ZMACustomCallback<List<StatsByDaysModelItem>>{

                override fun completionHandler(
                    result: List<StatsByDaysModelItem>?,
                    error: ZMAError?
                ) {
                   callback(result, error)
                }
            })
        }
    }

    suspend fun getStatsLocations(websiteAnalyticsWebAssistantParameter: WebsiteAnalyticsWebAssistantParameter): DataState<List<StatsByLocationComputeMetric>> = suspendCoroutine { continuation ->

        fun callback(
            data: List<StatsByLocationComputeMetric>?,
            error: ZMAError?
        ) {
            statsLocation = DataState.loadFromSuspendCancellableCoroutine(data, error, false)
            continuation.resume(statsLocation)
        }

        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getWebAssistantReport(websiteAnalyticsWebAssistantParameter, HTTPMethod.POST, callback = object :
                ZMACustomCallback<List<StatsByLocationComputeMetric>> {
                override fun completionHandler(
                    result: List<StatsByLocationComputeMetric>?,
                    error: ZMAError?
                ) {
                     callback(result, error)
                }
            })
        }
    }

    suspend fun getNewVsReturningVisitors(websiteAnalyticsWebAssistantParameter: WebsiteAnalyticsWebAssistantParameter): DataState<NewVsReturningModelItem> = suspendCoroutine { continuation ->

        fun callback(
            data: NewVsReturningModelItem?,
            error: ZMAError?
        ) {
            newVsReturningVisitors = DataState.loadFromSuspendCancellableCoroutine(data, error, false)
            continuation.resume(newVsReturningVisitors)
        }

        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getWebAssistantReport(websiteAnalyticsWebAssistantParameter, HTTPMethod.POST, callback = object :
                ZMACustomCallback<NewVsReturningModelItem> {
                override fun completionHandler(
                    result: NewVsReturningModelItem?,
                    error: ZMAError?
                ) {
                     callback(result, error)
                }
            })
        }
    }


    suspend fun getSessionsByDevice(websiteAnalyticsWebAssistantParameter: WebsiteAnalyticsWebAssistantParameter): DataState<List<SessionByDeviceComputeMetric>> = suspendCoroutine { continuation ->

        fun callback(
            data: List<SessionByDeviceComputeMetric>?,
            error: ZMAError?
        ) {
            sessionsByDevice = DataState.loadFromSuspendCancellableCoroutine(data, error, false)
            continuation.resume(sessionsByDevice)
        }

        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getWebAssistantReport(websiteAnalyticsWebAssistantParameter, HTTPMethod.POST, callback = object :
                ZMACustomCallback<List<SessionByDeviceComputeMetric>> {
                override fun completionHandler(
                    result: List<SessionByDeviceComputeMetric>?,
                    error: ZMAError?
                ) {
                  callback(result, error)
                }
            })
        }
    }

    suspend fun getStatsOverTime(websiteAnalyticsWebAssistantParameter:WebsiteAnalyticsWebAssistantParameter): DataState<List<TKAVisitorsTimeLine>> = suspendCoroutine { continuation ->
        fun callback(
            data: List<TKAVisitorsTimeLine>?,
            error: ZMAError?
        ) {
            statsOverTime = DataState.loadFromSuspendCancellableCoroutine(data, error, false)
            continuation.resume(statsOverTime)
        }
          viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getWebAssistantReport(websiteAnalyticsWebAssistantParameter, HTTPMethod.POST, callback = object :
                ZMACustomCallback<List<TKAVisitorsTimeLine>> {
                override fun completionHandler(
                    result: List<TKAVisitorsTimeLine>?,
                    error: ZMAError?
                ) {
                    callback(result, error)
                }
            })
        }
    }

}
