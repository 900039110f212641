/*
 * Loads the report sections of a planner detail screen from PlannerRepository and holds the
 * screen's filter selections. Each suspend getter wraps a callback-style repository call in
 * suspendCoroutine: it launches a coroutine in viewModelScope, stores that Job in the field for
 * its report, and passes a handler built from the continuation and this view model. The launched
 * coroutine never resumes the caller itself, so the getter returns only when whatever holds the
 * continuation resumes it. cancelAllJobs stops the stored jobs, and setStartAndEndDate turns the
 * current tag or custom dates into the date range that the dated getters take.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.core.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.component.UtilityBar
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import com.zoho.ma.kmp.planner.BasePlannerParameter
import com.zoho.ma.kmp.planner.BaseReportPlannerParameter
import com.zoho.ma.kmp.planner.BaseReportPlannerPayload
import com.zoho.ma.kmp.planner.BudgetPlannerParameter
import com.zoho.ma.kmp.planner.PlannerActivity
import com.zoho.ma.kmp.planner.PlannerLocationStatsParameter
import com.zoho.ma.kmp.planner.PlannerLocationStatsPayload
import com.zoho.ma.kmp.planner.PlannerLocationStatsType
import com.zoho.ma.kmp.planner.PlannerRepository
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.kmp.planner.datamodel.Budget
import com.zoho.ma.kmp.planner.datamodel.BudgetExpenseDistribution
import com.zoho.ma.kmp.planner.datamodel.PlannerConversionFunnelReport
import com.zoho.ma.kmp.planner.datamodel.PlannerDetail
import com.zoho.ma.kmp.planner.datamodel.PlannerLocationStatsReport
import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics
import com.zoho.ma.kmp.planner.datamodel.RevenueAndDealsStats
import com.zoho.ma.ktextensions.LocalDateTimeHelper
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.DateFilterHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class PlannerDetailViewModel (
    internal val plannerRepository: PlannerRepository
) : ViewModel() {

    /**
     * Public mutable holders for each report's state, one per getter; every handler receives this
     * view model, so code holding that reference can reach these fields.
     */
    var activityStatus = DataState<ArrayList<LabelWithPercentageViewItem>>()
    var expenseDistribution = DataState<BudgetExpenseDistribution>()
    var plannerDetailDataState = DataState<PlannerDetail>()
    var webSiteLocationStats = DataState<PlannerLocationStatsReport>()
    var ROILocationStats = DataState<PlannerLocationStatsReport>()
    var anonVisitorsConversionFunnel = DataState<PlannerConversionFunnelReport>()
    var knownVisitorsConversionFunnel = DataState<PlannerConversionFunnelReport>()
    var revenueAndDealsStats = DataState<RevenueAndDealsStats>()
    var plannerReportAnalytics = DataState<PlannerReportAnalytics>()
    var budgetDetail = DataState<Budget>()

    /**
     * Each field keeps only the most recent launch for its report; calling the same getter again
     * overwrites the reference without cancelling the earlier job, so cancelAllJobs reaches only
     * the latest one.
     */
    private var consolActivityStatusJob: Job? = null
    private var plannerDetailJob: Job? = null
    private var budgetExpenseJob: Job? = null
    private var locationForWebsiteVisitsJob : Job? = null
    private var locationForROIJob: Job? = null
    private var conversionFunnelKnownJob: Job? = null
    private var conversionFunnelAnonJob: Job? = null
    private var revenueDealsStatsJob: Job? = null
    private var reportAnalyticsJob: Job? = null
    private var budgetDetailJob: Job? = null


    /**
     * Filter selections read by setStartAndEndDate, which compares selectedTag with each entry's
     * duration.name and treats "CUSTOM_RANGE" as a special case.
     */
    var currentSelectedActivity: PlannerActivity = PlannerActivity.ALL_ACTIVITY
    var selectedTag: String = "TODAY"
    var dateDurationData: ArrayList<DateDurationData> = arrayListOf()
    var filterData: ArrayList<UtilityBar.FilterChipData> = arrayListOf()
    /**
     * Start and end of a custom range in epoch milliseconds, first then second; consulted only
     * while selectedTag is "CUSTOM_RANGE".
     */
    var lastSelectedCustomDates : Pair<Long, Long>? = null

    var locationPos = 0
    var conversionFunnelPos = 0

    /**
     * Cancels every stored job that is not null; a report never requested has a null job and is
     * skipped by the safe calls.
     */
    fun cancelAllJobs(){
        consolActivityStatusJob?.cancel()
        plannerDetailJob?.cancel()
        budgetExpenseJob?.cancel()
        locationForWebsiteVisitsJob?.cancel()
        locationForROIJob?.cancel()
        conversionFunnelKnownJob?.cancel()
        conversionFunnelAnonJob?.cancel()
        revenueDealsStatsJob?.cancel()
        reportAnalyticsJob?.cancel()
        budgetDetailJob?.cancel()

    }
    /**
     * suspendCoroutine runs this block at once, so the Job is stored before launch returns, and
     * the caller stays suspended until the continuation given to ActivityStatusHandler is resumed.
     */
    suspend fun getConsolidatedActivityStatus(portalId: String,
                                              workSpaceID: String,
                                              plannerId: String,
                                              visitorType: PlannerVisitorType,
                                              startDate: String,
                                              endDate: String): DataState<ArrayList<LabelWithPercentageViewItem>> = suspendCoroutine { continuation ->
        consolActivityStatusJob = viewModelScope.launch(Dispatchers.IO) {
            // All three date inputs go into the payload unchanged; no check here that start
            // precedes end or that either string is non-empty.
            plannerRepository.getConsolidatedActivityStatus(BaseReportPlannerParameter(
                portalId = portalId,
                payload = BaseReportPlannerPayload(
                    visitorType = visitorType,
                    startDate = startDate,
                    endDate = endDate
                ),
                plannerId = plannerId,
                workspaceId = workSpaceID
            ), ActivityStatusHandler(continuation, this@PlannerDetailViewModel))
        }
    }

    /**
     * Unlike most getters this launches without Dispatchers.IO, so the repository call starts on
     * viewModelScope's default dispatcher, the main thread on Android.
     */
    suspend fun getPlannerDetail(
        portalId: String,
        workSpaceID: String,
        plannerId: String
    ): DataState<PlannerDetail> = suspendCoroutine { continuation ->
        plannerDetailJob = viewModelScope.launch {
            plannerRepository.getPlannerDetail(BasePlannerParameter(
                portalId = portalId,
                plannerId = plannerId,
                workspaceId = workSpaceID
            ), PlannerDetailCompleteHandler(continuation, this@PlannerDetailViewModel))
        }
    }

    /**
     * Budget requests take a planner activity instead of a visitor type and date range, so the
     * date filter has no effect on this report.
     */
    suspend fun getBudgetExpenseDistribution(
        portalId: String,
        workSpaceID: String,
        plannerId: String,
        plannerActivity: PlannerActivity
    ): DataState<BudgetExpenseDistribution> = suspendCoroutine { continuation ->
        budgetExpenseJob = viewModelScope.launch(Dispatchers.IO) {
            plannerRepository.getBudgetDistribution(BudgetPlannerParameter(
                portalId = portalId,
                plannerId = plannerId,
                workspaceId = workSpaceID,
                plannerActivity = plannerActivity
            ), BudgetExpenseDistributionHandler(continuation, this@PlannerDetailViewModel))
        }
    }

    /**
     * Shares the getLocationStats endpoint with getLocationForROI; only the payload type and the
     * handler that receives the result differ.
     */
    suspend fun getLocationForWebsiteVisits(
        portalId: String,
        workSpaceID: String,
        plannerId: String,
        visitorType : PlannerVisitorType,
        startDate: String,
        endDate: String
    ): DataState<PlannerLocationStatsReport> = suspendCoroutine { continuation ->
        locationForWebsiteVisitsJob = viewModelScope.launch(Dispatchers.IO) {
            plannerRepository.getLocationStats(PlannerLocationStatsParameter(
                plannerId = plannerId,
                portalId = portalId,
                payload = PlannerLocationStatsPayload(
                    visitorType = visitorType,
                    startDate = startDate,
                    endDate = endDate,
                    type = PlannerLocationStatsType.WEBSITE_VISITS
                ),
                workspaceId = workSpaceID
            ), LocationForWebsiteVisitsHandler(continuation, this@PlannerDetailViewModel))
        }
    }
    /**
     * Same request shape as the website-visits variant, but typed ROI and delivered to
     * LocationForROIHandler, so the two results land separately.
     */
    suspend fun getLocationForROI(
        portalId: String,
        workSpaceID: String,
        plannerId: String,
        visitorType: PlannerVisitorType,
        startDate: String,
        endDate: String
    ): DataState<PlannerLocationStatsReport> = suspendCoroutine { continuation ->
        locationForROIJob = viewModelScope.launch(Dispatchers.IO) {
            plannerRepository.getLocationStats(PlannerLocationStatsParameter(
                plannerId = plannerId,
                portalId = portalId,
                payload = PlannerLocationStatsPayload(
                    visitorType = visitorType,
                    startDate = startDate,
                    endDate = endDate,
                    type = PlannerLocationStatsType.ROI
                ),
                workspaceId = workSpaceID
            ), LocationForROIHandler(continuation, this@PlannerDetailViewModel))
        }
    }

    /**
     * Visitor type is fixed to KNOWN here rather than taken as a parameter; the anonymous variant
     * covers the other case.
     */
    suspend fun getConversionFunnelsForKnownVisitors(
        portalId: String,
        workSpaceID: String,
        plannerId: String,
        startDate: String,
        endDate: String
    ): DataState<PlannerConversionFunnelReport> = suspendCoroutine { continuation ->
        conversionFunnelKnownJob = viewModelScope.launch {
            // Built with positional arguments, so this relies on the declared order portal,
            // workspace, planner, payload, while the other builders use names.
            plannerRepository.getConversionFunnelReport(BaseReportPlannerParameter(portalId, workSpaceID, plannerId,
                BaseReportPlannerPayload(PlannerVisitorType.KNOWN, startDate, endDate)
            ), KnownVisitorsConversionFunnelHandler(continuation, this@PlannerDetailViewModel))
        }
    }

    /**
     * Launched on the default viewModelScope dispatcher; the request itself is delegated to
     * fetchAnonymousVisitorsConversionFunnel.
     */
    suspend fun getConversionFunnelsForAnonymousVisitors(
        portalId: String,
        workSpaceID: String,
        plannerId: String,
        startDate: String,
        endDate: String
    ): DataState<PlannerConversionFunnelReport> = suspendCoroutine { continuation ->
        conversionFunnelAnonJob = viewModelScope.launch {
            // The raw continuation is passed on, so the caller resumes only when this function, or
            // something it hands the continuation to, resumes it.
            fetchAnonymousVisitorsConversionFunnel(
                portalId, workSpaceID, plannerId, startDate, endDate, continuation
            )
        }
    }

    /**
     * Also launched without Dispatchers.IO; the work is delegated to fetchRevenueDealsStats.
     */
    suspend fun getRevenueDealsStats(
        portalId: String,
        workSpaceID: String,
        plannerId: String,
        startDate: String,
        endDate: String
    ): DataState<RevenueAndDealsStats> = suspendCoroutine { continuation ->
        revenueDealsStatsJob = viewModelScope.launch {
            // Receives both this view model and the continuation, leaving resumption of the
            // suspended caller to that function.
            fetchRevenueDealsStats(
                portalId, workSpaceID, plannerId, startDate, endDate, this@PlannerDetailViewModel, continuation
            )
        }
    }

    /**
     * Built like the consolidated activity request with the same parameter and payload types, but
     * sent to getReportAnalytics and delivered to its own handler.
     */
    suspend fun getReportAnalytics(
        portalId: String,
        workSpaceID: String,
        plannerId: String,
        visitorType: PlannerVisitorType,
        startDate: String,
        endDate: String
    ): DataState<PlannerReportAnalytics> = suspendCoroutine { continuation ->
        reportAnalyticsJob = viewModelScope.launch(Dispatchers.IO) {
            plannerRepository.getReportAnalytics(BaseReportPlannerParameter(
                portalId = portalId,
                payload = BaseReportPlannerPayload(
                    visitorType = visitorType,
                    startDate = startDate,
                    endDate = endDate
                ),
                plannerId = plannerId,
                workspaceId = workSpaceID
            ), ReportAnalyticsCompleteHandler(continuation, this@PlannerDetailViewModel))
        }
    }

    /**
     * Takes the same BudgetPlannerParameter as getBudgetExpenseDistribution; the two differ only
     * in the repository method and the handler.
     */
    suspend fun getBudgetDetail(
        portalId: String,
        workSpaceID: String,
        plannerId: String,
        plannerActivity: PlannerActivity
    ): DataState<Budget> = suspendCoroutine { continuation ->
        budgetDetailJob = viewModelScope.launch(Dispatchers.IO) {
            plannerRepository.getBudgetDetail(BudgetPlannerParameter(
                portalId = portalId,
                plannerId = plannerId,
                workspaceId = workSpaceID,
                plannerActivity = plannerActivity
            ), BudgetDetailHandler(continuation, this@PlannerDetailViewModel))
        }
    }

    /**
     * Returns a range without changing any field. Precedence: custom dates when the tag is
     * "CUSTOM_RANGE" and dates are set, otherwise the dateDurationData entry matching the tag,
     * otherwise two empty strings.
     */
    fun setStartAndEndDate(): DateFilterHelper.CalenderDates {
        // If the tag is "CUSTOM_RANGE" but lastSelectedCustomDates is null, the let is skipped and
        // the search below looks for a duration literally named "CUSTOM_RANGE".
        if (selectedTag == "CUSTOM_RANGE") {
            lastSelectedCustomDates?.let {
                // Both ends are formatted with utc = true, so the millis map to UTC calendar
                // dates, not local ones.
                val fromDate = LocalDateTimeHelper.getFormattedDateFromMillis(it.first, utc = true)
                val toDate = LocalDateTimeHelper.getFormattedDateFromMillis(it.second, utc = true)
                return DateFilterHelper.CalenderDates(fromDate, toDate)
            }
        }
        // find returns the first entry whose duration name equals the tag; with selectedTag
        // "TODAY", an entry whose duration is named TODAY supplies its own startDate and endDate
        // strings.
        val data = dateDurationData.find { it.duration.name == selectedTag }
        return if (data != null) {
            DateFilterHelper.CalenderDates(data.startDate, data.endDate)
        } else {
            // Reached when dateDurationData is still empty or holds no entry for the tag; callers
            // get two empty strings rather than null.
            DateFilterHelper.CalenderDates("", "")
        }
    }
}
