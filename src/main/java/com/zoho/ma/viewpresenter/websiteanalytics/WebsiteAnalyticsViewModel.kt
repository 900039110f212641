/*
 * Loads website analytics reports through the repository and keeps the latest result of each one
 * for the screens to read. Each suspend function starts the repository call in viewModelScope on
 * the IO dispatcher. It hands the call a handler that holds the continuation and this view model,
 * then waits until that handler resumes it. The DataState fields are where those results land.
 * getError turns timeout and no-network failures into full-screen error states. The plain fields
 * hold UI selections such as the chosen tabs and the last custom date range.
 */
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
import kotlin.coroutines.suspendCoroutine

class WebsiteAnalyticsViewModel(private val websiteAnalyticsRepository: WebsiteAnalyticsRepository) :
    ViewModel() {
    /**
     * Starts as null and is only assigned from outside the constructor, so null means no custom
     * range has been stored yet.
     */
    var lastSelectedCustomDates: Pair<Long, Long>? = null
    /**
     * Each DataState field starts empty and is later replaced with the outcome of its matching
     * fetch below.
     */
    var trackingReport: DataState<PlannerHeaderContainer> = DataState()
    var statsOverTime: DataState<List<TKAVisitorsTimeLine>> = DataState()
    var statsOverTimeContactsGenerated: DataState<List<StatsOverTimeLeadsGrowthReport>> =
        DataState()
    var sessionsByDevice: DataState<List<SessionByDeviceComputeMetric>> = DataState()
    var newVsReturningVisitors: DataState<NewVsReturningModelItem> = DataState()
    var contactsGenerated: DataState<Long> = DataState()
    var startDate: DataState<String> = DataState()
    /**
     * The JvmName is needed because the startDate property already compiles to a JVM getter named
     * getStartDate with no parameters, and the two would clash. This returns null whenever the
     * state holds no data.
     */
    @JvmName("getStartDateValue") fun getStartDate(): String? = startDate.data
    var statsByTimeAverageContactsGenerated: DataState<List<StatsByDaysModelItem>> = DataState()
    var statsByTimeAverageVisits: DataState<List<StatsByDaysModelItem>> = DataState()
    var statsLocation: DataState<List<StatsByLocationComputeMetric>> = DataState()

    /**
     * Tab indices default to 0, the first tab, until the screen changes them.
     */
    var selectedStatsByDaysTab = 0
    var selectedLocationTab = 0


    /**
     * Only TimeoutError and NoNetworkError get a built-in screen. Any other ZMAError falls through
     * to elseAction, which runs only in that branch, so the fallback is built lazily. For example,
     * a TimeoutError yields the retry-later message with the connection_time_out string and the
     * connection_24 drawable.
     */
    fun <T> getError(it: ZMAError, elseAction: () -> DataState<T>): DataState<T> {
        return when (it) {
            is TimeoutError -> {
                DataState.FullScreenError(
                    R.string.error_error_occurred_please_retry_after_sometime,
                    arrayOf(),
                    arrayOf(),
                    arrayOf(),
                    arrayOf(),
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
                // Matches the timeout case in every argument except the message string, the second
                // string and the drawable.
                DataState.FullScreenError(
                    R.string.please_check_your_network_settings_and_try_again,
                    arrayOf(),
                    arrayOf(),
                    arrayOf(),
                    arrayOf(),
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
                // The caller decides how to handle every error other than these two, including the
                // state to show for it.
                elseAction()
            }
        }
    }


    /**
     * Bridges the repository call into a suspend call. The handler stores the state on this view
     * model and then resumes the caller with it; it resumes exactly once, on success and failure
     * alike. suspendCoroutine is not cancellable, so cancelling the caller does not end the wait.
     * The request runs in viewModelScope on the IO dispatcher, so it is tied to the ViewModel's
     * lifetime rather than the caller's.
     */
    suspend fun getCollectionStartDate(portalId: String, workSpaceId: String): DataState<String> =
        suspendCoroutine { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                // The parameter is built inside the launched coroutine, so it is created on the IO
                // dispatcher together with the request.
                val params = BaseParameter(portalId, workSpaceId)
                websiteAnalyticsRepository.getDateCollectionStartDate(
                    params, onCompleteHandler = CollectionStartDateHandler(continuation, this@WebsiteAnalyticsViewModel)
                )
            }
        }

    /**
     * Same pattern as getCollectionStartDate, for every fetch below. getWebAssistantReport serves
     * several reports, and the parameter passed in has to ask for the report that the handler
     * reads.
     */
    suspend fun getFullTrackingReports(websiteAnalyticsWebAssistantParameter: WebsiteAnalyticsWebAssistantParameter): DataState<PlannerHeaderContainer> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            // Every getWebAssistantReport call in this class sends POST. Only the handler differs,
            // and it decides which part of the response is read.
            websiteAnalyticsRepository.getWebAssistantReport(
                websiteAnalyticsWebAssistantParameter, HTTPMethod.POST,
                onCompleteHandler = FullTrackingReportsHandler(continuation, this@WebsiteAnalyticsViewModel)
            )
        }
    }

    /**
     * The leads count goes through its own repository method with a DateRangeParameter, and the
     * handler is passed positionally instead of as onCompleteHandler.
     */
    suspend fun getGeneratedLeadsCount(dateRangeParameter: DateRangeParameter): DataState<Long> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getGeneratedLeadsCount(
                dateRangeParameter, GeneratedLeadsCountHandler(continuation, this@WebsiteAnalyticsViewModel)
            )
        }
    }

    /**
     * Fills the per-period contacts-generated series that sits beside the visitor timeline from
     * getStatsOverTime.
     */
    suspend fun getGeneratedLeadsGrowth(dateRangeParameter: DateRangeParameter): DataState<List<StatsOverTimeLeadsGrowthReport>> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getGeneratedLeadGrowth(
                dateRangeParameter, GeneratedLeadsGrowthHandler(continuation, this@WebsiteAnalyticsViewModel)
            )
        }
    }

    /**
     * Despite the parameter's name, its type is WebsiteAnalyticsWebAssistantParameter, so this
     * report goes through getWebAssistantReport like the visitor reports.
     */
    suspend fun getStatsByDayAverageVisits(dateRangeParameter: WebsiteAnalyticsWebAssistantParameter): DataState<List<StatsByDaysModelItem>> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getWebAssistantReport(
                dateRangeParameter, HTTPMethod.POST,
                onCompleteHandler = AverageVisitsCompleteHandler(continuation, this@WebsiteAnalyticsViewModel)
            )
        }
    }

    /**
     * Uses the weekly leads report but produces the same StatsByDaysModelItem list as average
     * visits, so both by-day tabs can share one item type.
     */
    suspend fun getStatsByDayContactsGenerated(dateRangeParameter: DateRangeParameter): DataState<List<StatsByDaysModelItem>> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getGeneratedLeadsWeeklyReport(
                dateRangeParameter, AverageContactsCompleteHandler(continuation, this@WebsiteAnalyticsViewModel)
            )
        }
    }

    /**
     * The same request path as the other web assistant reports, with location metrics read by
     * StatsLocationCompleteHandler.
     */
    suspend fun getStatsLocations(websiteAnalyticsWebAssistantParameter: WebsiteAnalyticsWebAssistantParameter): DataState<List<StatsByLocationComputeMetric>> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getWebAssistantReport(
                websiteAnalyticsWebAssistantParameter, HTTPMethod.POST,
                onCompleteHandler = StatsLocationCompleteHandler(continuation, this@WebsiteAnalyticsViewModel)
            )
        }
    }

    /**
     * Produces a single NewVsReturningModelItem rather than a list, matching the
     * newVsReturningVisitors field.
     */
    suspend fun getNewVsReturningVisitors(websiteAnalyticsWebAssistantParameter: WebsiteAnalyticsWebAssistantParameter): DataState<NewVsReturningModelItem> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getWebAssistantReport(
                websiteAnalyticsWebAssistantParameter, HTTPMethod.POST,
                onCompleteHandler = NewVsReturningVisitorsHandler(continuation, this@WebsiteAnalyticsViewModel)
            )
        }
    }

    /**
     * Yields per-device session metrics for the sessionsByDevice field.
     */
    suspend fun getSessionsByDevice(websiteAnalyticsWebAssistantParameter: WebsiteAnalyticsWebAssistantParameter): DataState<List<SessionByDeviceComputeMetric>> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getWebAssistantReport(
                websiteAnalyticsWebAssistantParameter, HTTPMethod.POST,
                onCompleteHandler = SessionsByDeviceHandler(continuation, this@WebsiteAnalyticsViewModel)
            )
        }
    }

    /**
     * Yields the visitor timeline for the statsOverTime field, whose element type is
     * TKAVisitorsTimeLine.
     */
    suspend fun getStatsOverTime(websiteAnalyticsWebAssistantParameter: WebsiteAnalyticsWebAssistantParameter): DataState<List<TKAVisitorsTimeLine>> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            websiteAnalyticsRepository.getWebAssistantReport(
                websiteAnalyticsWebAssistantParameter, HTTPMethod.POST,
                onCompleteHandler = StatsOverTimeCompleteHandler(continuation, this@WebsiteAnalyticsViewModel)
            )
        }
    }
}
