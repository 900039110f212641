/*
 * Holds the Compose state of the dashboard screen and starts the repository requests that fill it,
 * handing each request a handler built with this view model. Every module loader resets its states
 * to Loading, sets its pending counter to the number of requests it launches, and reads one date
 * range from payload(). That range depends on datePickerData, dateDurationData and the collection
 * start date, so these must be in place before the loaders run. The pending counters are the state
 * shared with the handlers: each completion method counts one request down and clears the module's
 * Loading state when its count runs out. The three integration checks share a separate counter
 * that enables the module selector chip once all of them have reported.
 */
package com.zoho.ma.viewpresenter.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.base.Globals
import com.zoho.ma.component.compose.BarChartDetail
import com.zoho.ma.component.compose.CenterPieChartDetail
import com.zoho.ma.component.compose.ChartDetails
import com.zoho.ma.component.compose.LabelledStatDetail
import com.zoho.ma.component.compose.PieChartDetail
import com.zoho.ma.component.compose.ProgressStat
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.component.compose.TileCardDetails
import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import com.zoho.ma.kmp.dashboard.BaseDashboardParameter
import com.zoho.ma.kmp.dashboard.BaseDashboardPayload
import com.zoho.ma.kmp.dashboard.DashboardRepository
import com.zoho.ma.kmp.dashboard.EcommerceDashboardParameter
import com.zoho.ma.component.compose.MetricComparison
import com.zoho.ma.kmp.dashboard.datamodel.RecentCampaignStats
import com.zoho.ma.kmp.dashboard.datamodel.RecentSMSCampaign
import com.zoho.ma.kmp.dashboard.datamodel.RevenueSource
import com.zoho.ma.kmp.emailcampaign.EmailCampaignListParameter
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignUserFilterPayload
import com.zoho.ma.kmp.sms.SMSCampaignListParameter
import com.zoho.ma.kmp.sms.SmsRepository
import com.zoho.ma.ktextensions.LocalDateTimeHelper
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.DatePickerData
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.utilitybar.AKDynamicChipModel
import com.zoho.utilitybar.AKText
import kotlinx.coroutines.launch

/**
 * State of the dashboard screen (DashboardFragment) and the requests that fill it. The handlers of
 * this package (one per request) write their results into the states below and then report to the
 * completion check of their module (overall, email, SMS, e-commerce).
 *
 * The start of data collection is fetched first; its handler builds the date durations, restores
 * the saved date filter and starts the overall stats and the three integration checks (email
 * campaigns, SMS campaigns, e-commerce stores). A module is offered in the module selector only
 * when its check finds enough data.
 */
class DashboardViewModel internal constructor(
    private val dashboardRepository: DashboardRepository,
    private val emailCampaignRepository: EmailCampaignRepository,
    private val smsRepository: SmsRepository,
    private val context: Context
) : ViewModel() {

    // Module and date filter
    val selectedModule: MutableState<DashboardModules> = mutableStateOf(DashboardModules.OVERALL)
    /**
     * A null value means no filter is chosen, and payload() then asks for the whole collection
     * window.
     */
    val datePickerData: MutableState<DatePickerData?> = mutableStateOf(null)
    /**
     * Written only by refreshDashboardData, which saves the filter that was active before the new
     * one replaces it.
     */
    var previousDatePickerData: DatePickerData? = null
    /**
     * Named filters are looked up here by the name of their duration. While the list is empty,
     * every named filter falls back to the whole window.
     */
    var dateDurationData: ArrayList<DateDurationData> = arrayListOf()
    /**
     * Its data supplies the start of the whole-window range in payload(). It is read through
     * orEmpty, so a state without data still yields a string.
     */
    val dataCollectionStartDate: MutableState<DataState<String>> = mutableStateOf(DataState.Loading())

    // Module selector
    val moduleList: List<DashboardModuleState> =
        DashboardModules.entries.map { DashboardModuleState(it, it == DashboardModules.OVERALL) }
    val showModuleSelectionBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Stays false until isIntegrationAPiCompleted counts the integration checks down to zero. It
     * is set together with the chip model's isChipEnabled, so the two flags always change in step.
     */
    val isModuleChipSelectorEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The chip starts out labelled with the OVERALL module, which matches selectedModule's initial
     * value.
     */
    val moduleSelectorChipModel = AKDynamicChipModel(
        DashboardFragment.MODULE_SELECTOR,
        AKText(DashboardModules.OVERALL.displayString)
    )

    // Screen and module errors: a null module state shows the module's cards
    val isFullScreenError: MutableState<EmptyStateData?> = mutableStateOf(null)
    /**
     * Reads and writes go through isFullScreenError, so setting this property updates the Compose
     * state directly.
     */
    var fullscreenError: EmptyStateData?
        get() = isFullScreenError.value
        set(value) {
            isFullScreenError.value = value
        }
    /**
     * Each module's state starts as Loading. Its completion method replaces Loading with null only
     * when the module's counter runs out, so any other state a handler has stored by then, such as
     * an error, is kept.
     */
    val isOverallScreenError: MutableState<DataState<*>?> = mutableStateOf(DataState.Loading<Any>())
    val isEmailScreenError: MutableState<DataState<*>?> = mutableStateOf(DataState.Loading<Any>())
    val isSmsScreenError: MutableState<DataState<*>?> = mutableStateOf(DataState.Loading<Any>())
    val isEcommerceScreenError: MutableState<DataState<*>?> = mutableStateOf(DataState.Loading<Any>())

    // Results of the integration checks
    var campaignListResponse: DataState<*>? = null
    var smsCampaignListResponse: DataState<*>? = null
    var ecommerceIntegrationResponse: DataState<*>? = null
    /**
     * Read by ecommerceParameter through orEmpty, so a null id never reaches the parameter itself.
     */
    var ecommerceStoreId: String? = null

    // Overall
    val overallStatCardState: List<LabelledStatDetail> = listOf(
        labelledStat(R.string.dashboard_label_qualified_leads),
        labelledStat(R.string.dashboard_label_contacted_revenue),
        labelledStat(R.string.dashboard_label_contacted_leads),
        labelledStat(R.string.dashboard_label_opportunity_revenue)
    )
    /**
     * Both tile stats are set back to Loading by getOverAllStats before its requests start.
     */
    val tileCardStats: List<TileCardDetails> = listOf(
        TileCardDetails(label = TextDetails(stringResource = R.string.dashboard_label_raw_leads), stat = mutableStateOf(DataState.Loading<Any>())),
        TileCardDetails(label = TextDetails(stringResource = R.string.dashboard_label_sales_ready), stat = mutableStateOf(DataState.Loading<Any>()))
    )
    val mqlStatState: MutableState<DataState<List<CenterPieChartDetail>>> = mutableStateOf(DataState.Loading())
    val contactBySource: MutableState<DataState<List<CenterPieChartDetail>>> = mutableStateOf(DataState.Loading())
    val revenueSource: MutableState<DataState<List<RevenueSource>>> = mutableStateOf(DataState.Loading())
    /**
     * Unlike the e-commerce charts, this chart carries only its data state, with no header or
     * footer stats.
     */
    val salesPerformance = BarChartDetail(mutableStateOf(DataState.Loading()))

    // Email
    val overallEmailStat = BarChartDetail(
        mutableStateOf(DataState.Loading()),
        headerLabelStat = listOf(
            labelledStat(R.string.dashboard_label_total_sent),
            labelledStat(R.string.dashboard_label_total_campaigns)
        ),
        footerDetails = listOf(labelledStat(R.string.dashboard_label_delivery_rate))
    )
    val bounceAndSpamStat: MutableState<DataState<List<PieChartDetail>>> = mutableStateOf(DataState.Loading())
    val recentEmailCampaigns: MutableState<DataState<List<RecentCampaignStats>>> = mutableStateOf(DataState.Loading())
    val emailTopSubject: MutableState<DataState<ProgressStat>> = mutableStateOf(DataState.Loading())

    // SMS
    val overallSMSStat = BarChartDetail(
        mutableStateOf(DataState.Loading()),
        headerLabelStat = listOf(
            labelledStat(R.string.dashboard_label_total_sent),
            labelledStat(R.string.dashboard_label_total_campaigns)
        )
    )
    val bounceStat: MutableState<DataState<List<PieChartDetail>>> = mutableStateOf(DataState.Loading())
    val recentSMSCampaigns: MutableState<DataState<List<RecentSMSCampaign>>> = mutableStateOf(DataState.Loading())
    val topClickedSMS: MutableState<DataState<ProgressStat>> = mutableStateOf(DataState.Loading())

    // E-commerce
    val ecommerceOverallStats: List<LabelledStatDetail> = listOf(
        labelledStat(R.string.label_orders),
        labelledStat(R.string.label_revenue),
        labelledStat(R.string.dashboard_label_purchases),
        labelledStat(R.string.dashboard_label_refunds)
    )
    val ecommerceSalesPerformance = BarChartDetail(
        mutableStateOf(DataState.Loading()),
        headerLabelStat = listOf(
            labelledStat(R.string.label_orders),
            labelledStat(R.string.automation_revenue),
            labelledStat(R.string.promotional_revenue),
            labelledStat(R.string.dashboard_label_previous_revenue)
        )
    )
    val ecommerceConversionStats = BarChartDetail(
        mutableStateOf(DataState.Loading()),
        headerLabelStat = listOf(labelledStat(R.string.dashboard_label_engagements))
    )
    /**
     * These three states are reset to Loading by getEcommerceStats before its six requests start.
     */
    val ecommerceRFMDetail: MutableState<DataState<ProgressStat>> = mutableStateOf(DataState.Loading())
    val revenueBySource: MutableState<DataState<List<CenterPieChartDetail>>> = mutableStateOf(DataState.Loading())
    val metricComparisonStat: MutableState<DataState<List<MetricComparison>>> = mutableStateOf(DataState.Loading())

    // Requests of each module still running; a module whose requests all reported shows its cards
    private var pendingOverallCalls = 0
    private var pendingEmailCalls = 0
    private var pendingSmsCalls = 0
    private var pendingEcommerceCalls = 0
    /**
     * Unlike the module counters, this one is incremented by each check rather than assigned.
     * Checks started in any order therefore add up, and the selector waits for all of them.
     */
    private var pendingIntegrationChecks = 0

    /**
     * Every labelled stat starts in Loading until a handler writes its value.
     */
    private fun labelledStat(label: Int) = LabelledStatDetail(
        labelTextDetail = TextDetails(stringResource = label),
        statTextDetail = mutableStateOf(DataState.Loading<Any>())
    )

    /**
     * Carries no date range. It is used for the start-date request and the store list, neither of
     * which depends on the filter.
     */
    private fun baseParameter() = BaseParameter(Globals.portalId, Globals.workspaceId)

    /**
     * The range of the chosen date filter: a named filter takes its duration, a custom range its
     * two days; without either the whole collection window (from its start date) is used.
     */
    private fun dashboardParameter(): BaseDashboardParameter =
        BaseDashboardParameter(Globals.portalId, Globals.workspaceId, payload())

    /**
     * Uses whatever ecommerceStoreId holds at call time, so the e-commerce stats should follow the
     * store check.
     */
    private fun ecommerceParameter(): EcommerceDashboardParameter =
        EcommerceDashboardParameter(Globals.portalId, Globals.workspaceId, ecommerceStoreId.orEmpty(), payload())

    private fun payload(): BaseDashboardPayload {
        val filter = datePickerData.value
        // The fallback range begins at the collection start date and gives no end date of its own.
        val whole = Pair(dataCollectionStartDate.value.data.orEmpty(), "")
        // The branches are tried in order: no filter first, then a custom range, then a named
        // duration.
        val range = when {
            filter == null -> whole
            // For a custom range, the first selected millis value is formatted with atStartOfDay
            // and the second with atEndOfDay, both in UTC. A missing selection falls back to the
            // whole window.
            filter.filterName == "CUSTOM_RANGE" -> filter.customRangeSelection?.let {
                Pair(
                    LocalDateTimeHelper.getFormattedDateFromMillis(it.first, atStartOfDay = true, utc = true),
                    LocalDateTimeHelper.getFormattedDateFromMillis(it.second, atEndOfDay = true, utc = true)
                )
            } ?: whole
            else -> dateDurationData.firstOrNull { it.duration.name == filter.filterName }
                ?.let { Pair(it.startDate, it.endDate) } ?: whole
        }
        // The payload takes the start of the range first and the end second.
        return BaseDashboardPayload(range.first, range.second)
    }

    /**
     * First request of the screen; its handler starts the rest.
     */
    fun getDataCollectionStartDate() {
        // Without a network, only the full-screen error is set. No request is made and the module
        // states are left as they are.
        if (!context.hasActiveNetwork()) {
            fullscreenError = NoNetworkStateError<Any>().toEmptyStateData()
            return
        }
        // Clearing the error first lets a retry replace the error screen while the request runs.
        fullscreenError = null
        dataCollectionStartDate.value = DataState.Loading()
        viewModelScope.launch {
            // The request runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            dashboardRepository.getDashboardStartDate(baseParameter(), DataCollectionStartDateHandler(this@DashboardViewModel))
        }
    }

    fun getOverAllStats() {
        isOverallScreenError.value = DataState.Loading<Any>()
        overallStatCardState.forEach { it.setLoading() }
        tileCardStats.forEach { it.setLoading() }
        mqlStatState.value = DataState.Loading()
        contactBySource.value = DataState.Loading()
        revenueSource.value = DataState.Loading()
        salesPerformance.setLoading()
        // The count must equal the six launches below. With fewer reports than the count, the
        // Loading state is never cleared, and with more it clears before every card has its data.
        pendingOverallCalls = 6
        // The parameter is built once, so all six requests ask for the same range.
        val params = dashboardParameter()
        viewModelScope.launch { dashboardRepository.getOverallStats(params, DashboardQualificationHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getContactsCycleOverStage(params, LeadCycleOverStageHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getContactsCycleOverTime(params, LeadCycleOverTimeHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getMQLSourceStats(params, MqlSourceStatHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getContactBySource(params, ContactBySourceHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getRevenueBySource(params, RevenueSourceHandler(this@DashboardViewModel)) }
    }

    fun getEmailCampaignCalls() {
        isEmailScreenError.value = DataState.Loading<Any>()
        overallEmailStat.setLoading()
        bounceAndSpamStat.value = DataState.Loading()
        recentEmailCampaigns.value = DataState.Loading()
        emailTopSubject.value = DataState.Loading()
        // The count matches the four email requests below.
        pendingEmailCalls = 4
        val params = dashboardParameter()
        viewModelScope.launch { dashboardRepository.getDashboardEmailStats(params, EmailStatsHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getDashboardEmailBounceAndSpamStats(params, BounceAndSpamStatHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getRecentFiveEmailCampaigns(params, RecentEmailCampaignHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getBestSubjectByOpen(params, SubjectByOpenCompleteHandler(this@DashboardViewModel)) }
    }

    fun getSMSCampaign() {
        isSmsScreenError.value = DataState.Loading<Any>()
        overallSMSStat.setLoading()
        bounceStat.value = DataState.Loading()
        recentSMSCampaigns.value = DataState.Loading()
        topClickedSMS.value = DataState.Loading()
        // The count matches the three SMS requests below.
        pendingSmsCalls = 3
        val params = dashboardParameter()
        viewModelScope.launch { dashboardRepository.getSMSCampaignDashboardStats(params, SmsCampaignStatHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getTopClickedSMSCampaign(params, SmsClickStatHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getRecentSMSCampaigns(params, RecentSmsCampaignHandler(this@DashboardViewModel)) }
    }

    fun getEcommerceStats() {
        isEcommerceScreenError.value = DataState.Loading<Any>()
        ecommerceOverallStats.forEach { it.setLoading() }
        ecommerceSalesPerformance.setLoading()
        ecommerceConversionStats.setLoading()
        ecommerceRFMDetail.value = DataState.Loading()
        revenueBySource.value = DataState.Loading()
        metricComparisonStat.value = DataState.Loading()
        // The count matches the six e-commerce requests below.
        pendingEcommerceCalls = 6
        val params = ecommerceParameter()
        viewModelScope.launch { dashboardRepository.getEcommerceStoreStats(params, EcommerceStoreStatsHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getEcommerceSalesPerformance(params, EcommerceSalesPerformanceHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getEcommerceFunnelStats(params, EcommerceFunnelStatsHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getEcommerceRfmAnalysis(params, EcommerceRFMAnalysisHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getEcommerceSourceRevenue(params, EcommerceSourceRevenueHandler(this@DashboardViewModel)) }
        viewModelScope.launch { dashboardRepository.getEcommerceNewReturningStats(params, EcommerceNewReturningStatsHandler(this@DashboardViewModel)) }
    }

    /**
     * The email module is offered once the account has at least three email campaigns.
     */
    fun initiateEmailCampaign() {
        // The counter is raised before the launch, so the selector stays disabled until this check
        // reports back.
        pendingIntegrationChecks++
        viewModelScope.launch {
            emailCampaignRepository.getEmailCampaignList(
                EmailCampaignListParameter(
                    Globals.portalId, Globals.workspaceId,
                    EmailCampaignUserFilterPayload(viewMode = 1, fromIndex = 0, limit = INTEGRATION_CHECK_LIMIT)
                ),
                EmailCampaignCompleteHandler(this@DashboardViewModel)
            )
        }
    }

    /**
     * The SMS module is offered once the account has at least three SMS campaigns.
     */
    fun initiateSMSCampaign() {
        pendingIntegrationChecks++
        viewModelScope.launch {
            smsRepository.getSMSCampaignList(
                SMSCampaignListParameter(
                    Globals.portalId, Globals.workspaceId,
                    INTEGRATION_CHECK_LIMIT.toString(), "", "0"
                ),
                InitiateSmsCampaignCallback(this@DashboardViewModel)
            )
        }
    }

    /**
     * The e-commerce module is offered when a store is integrated; its stats are for the first one.
     */
    fun initiateEcommerceCampaign() {
        pendingIntegrationChecks++
        viewModelScope.launch {
            // The store list is requested with baseParameter, so the date filter does not affect
            // it.
            dashboardRepository.getEcommerceStores(baseParameter(), EcommerceCampaignCompleteHandler(this@DashboardViewModel))
        }
    }

    fun isOverallCompleted() {
        // Each report counts down by one. With 6 requests, five reports leave 1 and the state
        // stays Loading; the sixth report brings it to 0 and clears the state. The check uses at
        // or below zero, so extra reports still leave the state cleared.
        pendingOverallCalls--
        if (pendingOverallCalls <= 0 && isOverallScreenError.value is DataState.Loading) isOverallScreenError.value = null
    }

    fun isEMailAPICompleted() {
        // The same countdown is applied to the four email requests.
        pendingEmailCalls--
        if (pendingEmailCalls <= 0 && isEmailScreenError.value is DataState.Loading) isEmailScreenError.value = null
    }

    fun isSMSAPICompleted() {
        // The same countdown is applied to the three SMS requests.
        pendingSmsCalls--
        if (pendingSmsCalls <= 0 && isSmsScreenError.value is DataState.Loading) isSmsScreenError.value = null
    }

    fun isECommerceAPICompleted() {
        // The same countdown is applied to the six e-commerce requests.
        pendingEcommerceCalls--
        if (pendingEcommerceCalls <= 0 && isEcommerceScreenError.value is DataState.Loading) isEcommerceScreenError.value = null
    }

    /**
     * The module selector is enabled once every integration check has answered.
     */
    fun isIntegrationAPiCompleted() {
        // Once all the checks have reported, both the Compose flag and the chip model are enabled.
        // Nothing in this class disables them again.
        pendingIntegrationChecks--
        if (pendingIntegrationChecks <= 0) {
            isModuleChipSelectorEnabled.value = true
            moduleSelectorChipModel.isChipEnabled = true
        }
    }

    /**
     * A new date filter reloads the overall stats and every module that is offered.
     */
    fun refreshDashboardData(datePickerData: DatePickerData) {
        // The old filter is saved before it is overwritten.
        previousDatePickerData = this.datePickerData.value
        // The new filter is stored before the loaders run, because each loader builds its
        // parameter from it.
        this.datePickerData.value = datePickerData
        getOverAllStats()
        // Only modules marked enabled in moduleList are reloaded. Modules that are not offered
        // keep their current states.
        if (isModuleEnabled(DashboardModules.EMAIL)) getEmailCampaignCalls()
        if (isModuleEnabled(DashboardModules.SMS)) getSMSCampaign()
        if (isModuleEnabled(DashboardModules.ECOMMERCE)) getEcommerceStats()
    }

    /**
     * A module that is missing from moduleList counts as not enabled.
     */
    private fun isModuleEnabled(module: DashboardModules) = moduleList.find { it.module == module }?.isEnabled == true

    /**
     * Retry of a module's error reloads only that module.
     */
    fun onModuleRetry() {
        // Only the loader of the module on screen runs, so the other modules keep their data.
        when (selectedModule.value) {
            DashboardModules.OVERALL -> getOverAllStats()
            DashboardModules.EMAIL -> getEmailCampaignCalls()
            DashboardModules.SMS -> getSMSCampaign()
            DashboardModules.ECOMMERCE -> getEcommerceStats()
        }
    }

    /**
     * Retry of the screen's error starts the screen again from the collection start date.
     */
    fun onFullScreenRetry() {
        // Starting over from the start date also rebuilds the date range before any stats are
        // loaded again.
        getDataCollectionStartDate()
    }

    /**
     * Keeps the date filter for the next visit.
     */
    fun storeValueInPreference() {
        // When no filter is chosen, nothing is stored and any earlier saved value stays.
        datePickerData.value?.let {
            SharedPreferenceHelper.storeDatePickerData(DATE_FILTER_PREFERENCE_KEY, "", it)
        }
    }

    companion object {
        /**
         * It is public, so other code can read the saved filter under the same key, spelled as it
         * stands.
         */
        const val DATE_FILTER_PREFERENCE_KEY = "dasboard_date_filter"
        /**
         * The same limit serves both the email and the SMS campaign checks.
         */
        private const val INTEGRATION_CHECK_LIMIT = 3
    }
}
