/*
 * Shows a website analytics dashboard. It finds the date that data collection started, builds the
 * date range chips from it, then starts one request per dashboard section on an IO scope and draws
 * each result on the main thread in a fixed order. The visitor, date and custom range filters live
 * in an activity-scoped view model shared with a filter bottom sheet and a date picker, and are
 * saved in preferences so that a new view restores them. A filter change or a retry shows
 * shimmers, which sets triggerApiCall, and then fetches again; that flag, together with
 * isViewInflated, decides whether cached view model results are reused.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.chart.helper.WebsiteAnalyticsChartHelper
import com.zoho.ma.databinding.FragmentWebsiteAnalyticsBinding
import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.LocalDateTimeHelper
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import androidx.lifecycle.lifecycleScope
import com.zoho.ma.base.Globals
import com.zoho.ma.base.WAHelper
import com.zoho.ma.kmp.common.DateDurationHelper
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsWebAssistantParameter
import com.zoho.ma.kmp.websiteanalytics.constants.Metrics
import com.zoho.ma.kmp.websiteanalytics.constants.ReportType
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import com.zoho.ma.kmp.base.DateRangeParameter
import com.zoho.ma.kmp.websiteanalytics.constants.Dimension
import com.zoho.ma.kmp.websiteanalytics.constants.PrimaryDimension
import com.zoho.ma.kmp.websiteanalytics.constants.SortBy
import com.zoho.ma.kmp.websiteanalytics.constants.SortType
import com.zoho.ma.kmp.websiteanalytics.constants.SubReportType
import com.zoho.ma.kmp.websiteanalytics.constants.TimelineKeys
import com.zoho.ma.kmp.websiteanalytics.constants.TimelineReportType
import android.content.Context
import android.view.View
import android.view.WindowInsets
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import com.zoho.ma.data.sms.LocationHistory
import com.zoho.ma.ktextensions.InitialPadding
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.component.UtilityBar
import com.zoho.ma.component.chart.TabViewPagerCardView
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.component.chart.helper.LinearProgressDataHelper
import com.zoho.ma.kmp.websiteanalytics.constants.VisitorType
import com.zoho.ma.viewpresenter.filter.FilterDataModel
import java.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zoho.ma.CommonUtil
import com.zoho.ma.ktextensions.doOnApplyWindowInsets

/**
 * The binding is kept in a field and reused when the fragment's view is created again, so one-time
 * setup such as tab listeners and the filter observer runs only when isViewInflated is false.
 */
class WebsiteAnalyticsFragment : BaseFragment() {

    /**
     * Holds the per-section DataState results, the selected tab of each card and the last custom
     * range. getSuspendApiCall and updateData fall back to these states when no new request is
     * made.
     */
    val websiteAnalyticsViewModel: WebsiteAnalyticsViewModel by viewModel()

    /**
     * Shared with the filter bottom sheet through the activity: it carries the selected visitor
     * and date, the default date, the lists offered in the sheet, the screen being filtered and
     * the filterUpdated signal that onViewCreated observes.
     */
    private val websiteAnalyticsSharedViewModel: WebsiteAnalyticsSharedViewModel by activityViewModels()

    /**
     * When true, getStartDate, getHeaderContainer and getSuspendApiCall make fresh requests
     * instead of reusing cached view model states. onViewCreated sets it true only for a new
     * binding with no saved state, and showShimmer sets it true before every filter change or
     * retry.
     */
    private var triggerApiCall = true

    /**
     * Preferences resolved by a named qualifier; they hold the website_analytics_* filter keys,
     * the saved collection start date and the user's time_zone.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    lateinit var binding: FragmentWebsiteAnalyticsBinding
    /**
     * Date range chips derived from the collection start date in fetchDataFromNetWork. They are
     * used to pick the default date, to map a preset duration to its start and end, and to fill
     * the date list of the bottom sheet.
     */
    private var dateChipsData: ArrayList<DateDurationData> = ArrayList()
    /**
     * The collection start date last used to build the chips; onFilterSelected passes it with !!
     * to the date picker as the earliest selectable day, so a fetch must have run first.
     */
    private var initialStartDate: String? = null

    /**
     * Requests run in this scope rather than in the view's lifecycle, so they continue across view
     * recreation; onDestroy cancels it with the fragment.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val sessions: String by lazy { resources.getString(R.string.stats_sessions) }

    private val contactsGenerated: String by lazy {
        resources.getString(R.string.stats_contacts_generated)
    }

    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModels()

    /**
     * Tag under which the range picker is added to childFragmentManager, so that
     * showMaterialDatePicker does not open a second one and onViewCreated can reattach the
     * positive listener to a restored picker.
     */
    private val REPORT_DATE_TIME_TAG = "REPORT_DATE_TIME_DIALOG"

    /**
     * First locale of the current configuration, passed to the chart helpers for axis and label
     * formatting.
     */
    internal val userLocale: Locale by lazy { resources.configuration.locales[0] }


    /**
     * Visitor labels keyed by VisitorType name; lookups use selectedVisitor.name, and the visitor
     * bottom sheet list is built from its entries in iteration order.
     */
    private val visitorMapper by lazy { WAHelper.getVisitors(requireContext()) }

    /**
     * Tags of the two utility bar chips; the same values are stored as currentScreen and come back
     * through filterUpdated to onFilterSelected.
     */
    companion object {
        val VISITOR_TAG = "visitor"
        val DATE_TAG = "date"
    }

    /**
     * Sets up the over-time card pager at 300dp height with STATS_OVER_TIME as the base id of its
     * page fragments.
     */
    private fun addTabsToStatsOverTime() {
        binding.statsCardView.setData(
            this,
            ViewUtils.dpToPx(300),
            WebsiteAnalyticsChartHelper.STATS_OVER_TIME,
            WebsiteAnalyticsChartHelper.WAViewPagerIds
        )
    }

    private fun addTabsToStatsDay() {
        val interactionListener = AddTabsToStatsDayInteractionListener()
        binding.statsByDayContainer.setData(
            this,
            ViewUtils.dpToPx(300), WebsiteAnalyticsChartHelper.STATS_DAY_PARTS,
            WebsiteAnalyticsChartHelper.WAViewPagerIds,
            viewPagerInteractionListener = interactionListener
        )
        // Added only on a first inflation, because a reused binding keeps the listener from
        // before. A tab change stores the position in the view model and redraws from cached data
        // without a request.
        if (!isViewInflated) binding.statsByDayContainer.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabPosition = tab?.position ?: 0
                websiteAnalyticsViewModel.selectedStatsByDaysTab = tabPosition
                setStatsByDaysChart()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun addToolBarAlphaOffsetListener() {
        binding.websiteAnalyticsAppBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val alphaValue = 1 - abs(verticalOffset).toFloat() / binding.websiteAnalyticsAppBarLayout.totalScrollRange
                binding.toolbar.alpha = alphaValue
                binding.toolbarBorder.alpha = alphaValue
            })
    }

    /**
     * Called from coroutines running off the main thread, so building the chips is switched to the
     * main dispatcher; nothing is done when the flag is false.
     */
    private suspend fun addUtilityBar(shouldSetUpUtilityBar: Boolean) {
        if (shouldSetUpUtilityBar)
            withContext(Dispatchers.Main) {
                setUtilityBar()
            }
    }


    /**
     * Applies a confirmed custom range. Both ends must be present, otherwise the call does
     * nothing. The chip is updated directly here, so the fetch below passes false to skip
     * rebuilding the utility bar.
     */
    private fun addPositiveButtonForDateTimePicker(selection: Pair<Long, Long>?) {
        val positiveButtonClicked = selection?.first != null && selection.second != null
        if (positiveButtonClicked) {
            websiteAnalyticsViewModel.lastSelectedCustomDates = selection

            val requiredFromDate = getStringFromMillis(selection.first)
            val requiredToDate = getStringFromMillis(selection.second)

            // Chip text in "MMM dd, yyyy" form, for example "start to end" for two days or just
            // one date when both ends fall on the same UTC day.
            val stringifiedSelectedDate = convertMillisToString(Pair(selection.first, selection.second))

            binding.websiteAnalyticsUtilityBar.setFilterDetails(
                DATE_TAG,
                stringifiedSelectedDate,
                true, true, false, R.drawable.calendar_16
            )

            // The date filter and the picked range are both saved, so a recreated view restores
            // the custom range from preferences through filterPreference.
            websiteAnalyticsSharedViewModel.selectedDate = DateDuration.CUSTOM_RANGE
            userPrefs.edit {
                putString("website_analytics_date_filter", websiteAnalyticsSharedViewModel.selectedDate?.name)
            }
            saveFilterPreference()
            // showShimmer also sets triggerApiCall, so every section is requested again instead of
            // reusing the previous range's results.
            showShimmer()
            val eventProperties = HashMap<CustomProperties, String>()
            eventProperties[CustomProperties.OPTION] = "CUSTOM_RANGE"
            EventsUtil.addEvent(Group.WEBSITE_ANALYTICS, Event.TIME_DURATION_SWITCHED, eventProperties)

            // Passing both ends makes getStartDate return null, so fetchDataFromNetWork takes its
            // null branch and loads exactly this range.
            fetchDataFromNetWork(false, requiredFromDate, requiredToDate)
        }
    }

    /**
     * Drops the saved custom range, so filterPreference falls back to the pair already held in the
     * view model.
     */
    private fun clearCustomFilter() {
        userPrefs.edit {
            remove("website_analytics_custom_range_filter")
        }
    }


    /**
     * Both ends are formatted in UTC with the display pattern; equal strings mean a one-day range
     * and produce a single date without the " to " part.
     */
    private fun convertMillisToString(dateRangeSelection: Pair<Long, Long>): String {
        val formattedDate = StringBuilder()
        val startDate =
            getStringFromMillis(dateRangeSelection.first, "MMM dd, yyyy")
        val endDate = getStringFromMillis(dateRangeSelection.second, "MMM dd, yyyy")

        formattedDate.append(startDate)

        if (startDate != endDate) {
            formattedDate.append(" to ")
                .append(endDate)
        }

        return formattedDate.toString()
    }

    // ---- from WebsiteAnalyticsFragment.2.kt (class WebsiteAnalyticsFragment : BaseFragment() {)
    private val filterMapper: LinkedHashMap<DateDuration, String> by lazy {
        // Labels for each DateDuration, used for the date chip text and the bottom sheet titles; a
        // missing entry shows as "-" in the sheet list.
        WAHelper.getDateConstants(requireContext())
    }

    /**
     * Entry point for every load. Without a network it shows the no-network error and hides the
     * content. Otherwise it resolves the start date through getStartDate and either shows an error
     * or builds the chips and calls updateData. Explicit dates are given only for a custom range,
     * and setUtilityBar decides whether the chips are rebuilt.
     */
    private fun fetchDataFromNetWork(setUtilityBar: Boolean = true, startDate: String? = null, endDate: String? = null) {
        if (!requireContext().hasActiveNetwork()) {
            binding.errorStateView.visible()
            binding.errorStateView.setNoNetworkError()
            binding.scrollView.gone()
            binding.utilityBarLinearLayout.gone()
            return
        }
        binding.utilityBarLinearLayout.visible()
        // The collection start date saved by an earlier successful run; when present, getStartDate
        // returns it without a request.
        val startDateFromSharedPreference = userPrefs.getString("website_analytics_start_date", null)
        val currentTimeZone = userPrefs.getString("time_zone")
        // Current time in the user's time zone, formatted as yyyy-MM-ddTHH:mm:ss
        val currentTime = Clock.System.now().toLocalDateTime(TimeZone.of(currentTimeZone)).format(LocalDateTime.Format {
            year()
            char('-')
            monthNumber()
            char('-')
            dayOfMonth()
            char('T')
            hour()
            char(':')
            minute()
            char(':')
            second()
        })
        // Runs on the main dispatcher of the lifecycle scope, so the branches can touch views
        // directly, while updateData hops between IO results and main-thread drawing.
        lifecycleScope.launch {
            // The saved start date goes in as getStartDate's first argument and the caller's range
            // start as its second; see the cases traced in getStartDate.
            val state = getStartDate(startDateFromSharedPreference, startDate)
            if (state is DataState.Success) {
                binding.utilityBarLinearLayout.visible()
            }
            when (state) {
                is NoReportGeneratedError -> withContext(Dispatchers.Main) {
                    FetchNoDataErrorUpdate(this@WebsiteAnalyticsFragment).run { invoke() }
                }

                is DataState.FullScreenError -> withContext(Dispatchers.Main) {
                    FetchErrorUpdate(this@WebsiteAnalyticsFragment, state).run { invoke() }
                }

                // Reached when the caller gave a range. The chips are still built from the
                // collection start date, taken from the view model or else from preferences, which
                // must hold one here, and the given range is loaded unchanged.
                null -> {
                    dateChipsData = DateDurationHelper.getDateDurations(
                        websiteAnalyticsViewModel.startDate.data ?: startDateFromSharedPreference!!,
                        null,
                        currentTimeZone
                    )
                    initialStartDate = websiteAnalyticsViewModel.startDate.data ?: startDateFromSharedPreference!!
                    updateData(startDate!!, endDate!!, setUtilityBar)
                }

                is DataState.Success -> {
                    state.data?.let { data ->
                        dateChipsData = DateDurationHelper.getDateDurations(data, null, currentTimeZone)
                        userPrefs.edit {
                            putString("website_analytics_start_date", data)
                        }
                        initialStartDate = data
                        updateData(data, currentTime, setUtilityBar)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Reads the saved "first|second" text. Only a value that splits into exactly two parts
     * replaces the view model's pair, with each part parsed as a Long or null, so the text
     * "null|null" gives a pair of two nulls.
     */
    private val filterPreference: Pair<Long, Long>? get() {
        val userPreference = userPrefs.getString("website_analytics_custom_range_filter").split("|")
        if (userPreference.size == 2) {
            websiteAnalyticsViewModel.lastSelectedCustomDates = Pair(userPreference[0].toLongOrNull(), userPreference[1].toLongOrNull())
        }
        return websiteAnalyticsViewModel.lastSelectedCustomDates
    }

    // Returns null when the tracking report is already loaded and no new API call was requested
    private suspend fun getHeaderContainer(setUtilityBar: Boolean, data: DateDurationData): Deferred<DataState<PlannerHeaderContainer>>? {

        // The utility bar is set up in both branches before any request is made. The header
        // request asks for total users, known and anonymous visitors, filtered by the selected
        // visitor type.
        return if(websiteAnalyticsViewModel.trackingReport is DataState.Success && !triggerApiCall) {
            addUtilityBar(setUtilityBar)
            null
        } else {
            addUtilityBar(setUtilityBar)
            scope.async(Dispatchers.IO) {
                val startDate = data.startDate
                val endDate = data.endDate
                val portalId = Globals.portalId
                val workspaceId = Globals.workspaceId
                val reportType = ReportType.TOTAL_STATS
                val metrics = arrayListOf(Metrics.USERS, Metrics.KNOWN, Metrics.ANONYMOUS)
                val visitorType = websiteAnalyticsSharedViewModel.selectedVisitor
                val returnShowOptionsObject = "true"
                val webAssistantParameter = WebsiteAnalyticsWebAssistantParameter(portalId, workspaceId, startDate, endDate, metrics = metrics, reportType = reportType, visitorType = visitorType)
                websiteAnalyticsViewModel.getFullTrackingReports(webAssistantParameter)
            }
        }
    }

    // ---- from WebsiteAnalyticsFragment.3.kt (class WebsiteAnalyticsFragment : BaseFragment() {)
    fun getLayoutRes(): Int = R.layout.fragment_website_analytics


    fun initViews() = Unit



    /**
     * Reuses the already loaded start date unless a refresh was requested;
     * otherwise fetches the collection start date.
     */
    private suspend fun getStartDate(startDate: String?, endDate: String?): DataState<String>? = if (startDate == null) {
        // Case trace, where the first argument is the saved start date and the second the caller's
        // range start. Nothing saved, cache valid, no range: the cached start date. Nothing saved,
        // cache valid, range given: null. Nothing saved and cache invalid or refresh forced: a
        // collection start date request. Saved date and range given: null. Saved date, no range:
        // Success with the saved date.
        if (websiteAnalyticsViewModel.startDate is DataState.Success && !triggerApiCall) {
            if (endDate == null) websiteAnalyticsViewModel.startDate else null
        } else {
            websiteAnalyticsViewModel.getCollectionStartDate(Globals.portalId, Globals.workspaceId)
        }
    } else if (endDate != null) {
        null
    } else {
        DataState.Success(startDate)
    }

    /**
     * Gives API-form UTC strings for the saved custom range, or two nulls when the date filter is
     * not a custom range or nothing is saved; two nulls make fetchDataFromNetWork load from the
     * collection start date.
     */
    private fun getStartEndDateForCustomRange(): Pair<String?, String?> =
        if (websiteAnalyticsSharedViewModel.selectedDate == DateDuration.CUSTOM_RANGE) {
            filterPreference?.let {
                Pair(getStringFromMillis(it.first), getStringFromMillis(it.second))
            } ?: Pair(null, null)
        } else {
            Pair(null, null)
        }


    /**
     * Sessions split by device type, sorted by sessions in descending order and filtered by the
     * selected visitor type.
     */
    private fun getSessionsByDevice(startDate: String, endDate: String) =
        getSuspendApiCall(websiteAnalyticsViewModel.sessionsByDevice) {
            websiteAnalyticsViewModel.getSessionsByDevice(
                WebsiteAnalyticsWebAssistantParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate,
                    visitorType = websiteAnalyticsSharedViewModel.selectedVisitor,
                    reportType = ReportType.COMPUTE_METRICS,
                    subReportType = SubReportType.DEVICE_REPORT,
                    metrics = arrayListOf(Metrics.SESSIONS),
                    primaryDimension = PrimaryDimension.DEVICE,
                    sortBy = SortBy.SESSIONS,
                    sortType = SortType.DESC
                )
            )
        }


    /**
     * Per-country sessions, with up to 1000 rows per page, sorted by sessions descending.
     * setLocationChartBasedOnSelectedText reads both the sessions and the leadsCount of each row
     * from this one response.
     */
    private fun getStatsByLocation(startDate: String, endDate: String) =
        getSuspendApiCall(websiteAnalyticsViewModel.statsLocation) {
            websiteAnalyticsViewModel.getStatsLocations(
                WebsiteAnalyticsWebAssistantParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate,
                    dataPerPage = "1000",
                    visitorType = websiteAnalyticsSharedViewModel.selectedVisitor,
                    reportType = ReportType.COMPUTE_METRICS,
                    subReportType = SubReportType.COUNTRY_LEADS_REPORT,
                    metrics = arrayListOf(Metrics.SESSIONS),
                    primaryDimension = PrimaryDimension.COUNTRY,
                    sortBy = SortBy.SESSIONS,
                    sortType = SortType.DESC,
                )
            )
        }

    /**
     * Daily timeline of users, known and anonymous visitors; unlike the neighbouring requests, it
     * carries no visitor type.
     */
    private fun getStatsOverTime(startDate: String, endDate: String) =
        getSuspendApiCall(websiteAnalyticsViewModel.statsOverTime) {
            websiteAnalyticsViewModel.getStatsOverTime(
                WebsiteAnalyticsWebAssistantParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate,
                    timeLineKeys = arrayListOf(TimelineKeys.USERS, TimelineKeys.KNOWN, TimelineKeys.ANONYMOUS),
                    reportType = ReportType.TIME_LINE,
                    timeLineReportType = TimelineReportType.DAY,
                    subReportType = SubReportType.MH_REPORT
                )
            )
        }

    /**
     * Page views by day of week and hour of day, drawn on the first page of the stats-by-day card.
     */
    private fun getStatsByDayAverageVisits(startDate: String, endDate: String) =
        getSuspendApiCall(websiteAnalyticsViewModel.statsByTimeAverageVisits) {
            websiteAnalyticsViewModel.getStatsByDayAverageVisits(
                WebsiteAnalyticsWebAssistantParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate,
                    metrics = arrayListOf(Metrics.PAGE_VIEWS),
                    reportType = ReportType.MULTIPLE_DIMENSIONS,
                    subReportType = SubReportType.DAY_HOUR_REPORT,
                    visitorType = websiteAnalyticsSharedViewModel.selectedVisitor,
                    dimensions = arrayListOf(Dimension.DAY_OF_WEEK, Dimension.HOUR_OF_DAY),
                )
            )
        }

    /**
     * Contacts generated over the same range, drawn on the second page of the stats-by-day card;
     * the request carries only portal, workspace and dates.
     */
    private fun getStatsByDayContactsGenerated(startDate: String, endDate: String) =
        getSuspendApiCall(websiteAnalyticsViewModel.statsByTimeAverageContactsGenerated) {
            websiteAnalyticsViewModel.getStatsByDayContactsGenerated(
                DateRangeParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    startDate,
                    endDate
                )
            )
        }

    /**
     * New and returning user totals for the selected visitor type, drawn by
     * updateNewVsReturningVisitorsChart.
     */
    private fun getNewVsReturningVisitors(startDate: String, endDate: String) =
        getSuspendApiCall(websiteAnalyticsViewModel.newVsReturningVisitors) {
            websiteAnalyticsViewModel.getNewVsReturningVisitors(
                WebsiteAnalyticsWebAssistantParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate,
                    metrics = arrayListOf(Metrics.NEW_USERS, Metrics.RETURNING_USERS),
                    reportType = ReportType.TOTAL_STATS,
                    visitorType = websiteAnalyticsSharedViewModel.selectedVisitor
                )
            )
        }

    /**
     * Finds the chip whose duration matches the selected preset. It returns null for a custom
     * range or when no chip matches, and updateData then builds the range from the dates it was
     * given.
     */
    private fun getStartAndEndDate(): DateDurationData? =
        if (websiteAnalyticsSharedViewModel.selectedDate != DateDuration.CUSTOM_RANGE) {
            dateChipsData.firstOrNull { c ->
                c.duration == websiteAnalyticsSharedViewModel.selectedDate
            }
        } else null

    // ---- from WebsiteAnalyticsFragment.4.kt (class WebsiteAnalyticsFragment : BaseFragment() {)









    private fun getStatsOverTimeContactsGenerated(
        startDate: String,
        endDate: String,
    ) = getSuspendApiCall(
        websiteAnalyticsViewModel.statsOverTimeContactsGenerated,
        {
            // Growth of generated leads over time; it is awaited together with the visit timeline
            // before setStatsOverTime draws the card.
            websiteAnalyticsViewModel.getGeneratedLeadsGrowth(
                DateRangeParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate
                )
            )
        }
    )

    /**
     * The default pattern produces the date-time strings sent in requests; convertMillisToString
     * passes a display pattern instead.
     */
    private fun getStringFromMillis(millis: Long, pattern: String = "yyyy-MM-dd'T'HH:mm:ss"): String {
        // The picker gives UTC midnights, so the text is read in UTC and keeps the picked day.
        return LocalDateTimeHelper.getFormattedDateFromMillis(millis, pattern, utc = true)
    }

    // Skips the call when the data is already there or the view is inflated, unless a refresh is forced.
    private fun <T> getSuspendApiCall(
        state: DataState<T>,
        block: suspend () -> DataState<T>,
    ): Deferred<DataState<T>>? {
        // && binds tighter than ||, so a forced refresh makes a new request, while without one a
        // cached Success or a reused view returns null and updateData falls back to the view
        // model's current state. Otherwise the block runs asynchronously on the IO scope.
        if ((state is DataState.Success && !triggerApiCall) || isViewInflated && !triggerApiCall) {
            return null
        }
        return scope.async { block() }
    }

    /**
     * Reads the range from the picker's own selection and repacks it into a nullable pair for
     * addPositiveButtonForDateTimePicker.
     */
    private fun onDateRangePositiveClick(picker: MaterialDatePicker<Pair<Long, Long>>, selection: Pair<Long, Long>) {
        val rangeSelector = picker.selection
        addPositiveButtonForDateTimePicker(Pair(rangeSelector?.first, rangeSelector?.second))
    }

    /**
     * Runs when the bottom sheet reports which filter changed; a null tag is ignored. Picking a
     * custom range only opens the date picker, and the fetch then waits for its positive button.
     * Any other change logs an event, updates its chip, shows shimmers, saves both filters and
     * fetches again without explicit dates.
     */
    private fun onFilterSelected(tag: String?) {
        if (tag != null) {
            if (tag == DATE_TAG && websiteAnalyticsSharedViewModel.selectedDate == DateDuration.CUSTOM_RANGE) {
                userPrefs.edit {
                    putString(
                        "website_analytics_visitor_filter",
                        websiteAnalyticsSharedViewModel.selectedVisitor.name
                    )
                }
                // The picker's earliest day is the collection start date held in initialStartDate.
                showMaterialDatePicker(initialStartDate!!)
            } else {
                if (tag == DATE_TAG) {
                    websiteAnalyticsSharedViewModel.selectedDate?.name?.let {
                        val map = HashMap<CustomProperties, String>()
                        map[CustomProperties.OPTION] = it
                        EventsUtil.addEvent(Group.WEBSITE_ANALYTICS, Event.TIME_DURATION_SWITCHED, map)
                    }
                    binding.websiteAnalyticsUtilityBar.setFilterDetails(
                        DATE_TAG,
                        filterMapper[websiteAnalyticsSharedViewModel.selectedDate],
                        websiteAnalyticsSharedViewModel.selectedDate != websiteAnalyticsSharedViewModel.defaultDate,
                        true,
                        false
                    )
                } else {
                    websiteAnalyticsSharedViewModel.selectedVisitor.apiName?.let {
                        val map = HashMap<CustomProperties, String>()
                        map[CustomProperties.OPTION] = it
                        EventsUtil.addEvent(Group.WEBSITE_ANALYTICS, Event.VISITORS_SWITCHED, map)
                    }
                    binding.websiteAnalyticsUtilityBar.setFilterDetails(
                        VISITOR_TAG,
                        visitorMapper[websiteAnalyticsSharedViewModel.selectedVisitor.name],
                        websiteAnalyticsSharedViewModel.selectedVisitor.name != "NULL",
                        true,
                        false
                    )
                }
                showShimmer()
                binding.errorStateView.gone()
                binding.scrollView.visible()
                userPrefs.edit {
                    putString(
                        "website_analytics_visitor_filter",
                        websiteAnalyticsSharedViewModel.selectedVisitor.name
                    )
                    putString(
                        "website_analytics_date_filter",
                        websiteAnalyticsSharedViewModel.selectedDate?.name
                    )
                }
                // Leaves the picker without a preselected range, though filterPreference can
                // reload the saved pair, since the saved custom range is not removed here.
                websiteAnalyticsViewModel.lastSelectedCustomDates = null
                fetchDataFromNetWork(false)
            }
        }
    }

    /**
     * Clears the chips and shows their shimmer, then refetches with the default setUtilityBar of
     * true so that the chips are rebuilt after the new start date arrives.
     */
    private fun onRetryClicked(view: View) {
        showShimmer()
        binding.websiteAnalyticsUtilityBar.clearChips()
        binding.websiteAnalyticsUtilityBar.setShimmer(true, 2)
        val startEndDateForCustomRange = getStartEndDateForCustomRange()
        fetchDataFromNetWork(
            startDate = startEndDateForCustomRange.first,
            endDate = startEndDateForCustomRange.second
        )
    }

    /**
     * Stores the pair as "first|second"; when no pair is set, the text becomes "null|null", which
     * filterPreference parses back into two null values.
     */
    private fun saveFilterPreference() {
        userPrefs.edit {
            putString(
                "website_analytics_custom_range_filter",
                "${websiteAnalyticsViewModel.lastSelectedCustomDates?.first}|${websiteAnalyticsViewModel.lastSelectedCustomDates?.second}"
            )
        }
    }

    private fun applyWindowInsets(
        binding: FragmentWebsiteAnalyticsBinding,
        view: View,
        windowInsets: WindowInsets,
        padding: InitialPadding,
    ) {
        // The root is padded by the top inset, and the scroll view's bottom padding is the bottom
        // navigation height plus 50dp plus the bottom inset, so the last card can scroll clear of
        // both.
        binding.rootLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
        binding.scrollView.updatePadding(
            bottom = resources.getDimensionPixelSize(R.dimen.bottom_nav_height) +
                (ViewUtils.dpToPx(50) + windowInsets.systemWindowInsetBottom)
        )
    }

    /**
     * Builds two row lists from one location response: leads per country for page 0 and sessions
     * per country for page 1, matching the tab labels set in setLocationTab. A missing country
     * name shows as "-" and a missing count as 0. Loading states draw nothing, and the pager is
     * then moved to the tab saved in the view model.
     */
    internal fun setLocationChartBasedOnSelectedText() {
        val state = websiteAnalyticsViewModel.statsLocation
        val listOfLeadsLocationHistory = arrayListOf<LocationHistory>()
        val listOfSessionsLocationHistory = arrayListOf<LocationHistory>()
        when (state) {
            is DataState.Success -> {
                val leadsRows = arrayListOf<TabViewPagerFragment.Row>()
                val sessionsRows = arrayListOf<TabViewPagerFragment.Row>()
                state.data?.forEach {
                    leadsRows.add(
                        TabViewPagerFragment.Row(
                            label = it.primaryDimension ?: "-",
                            value = it.leadsCount?.toDouble() ?: 0.0,
                        )
                    )
                    sessionsRows.add(
                        TabViewPagerFragment.Row(
                            label = it.primaryDimension ?: "-",
                            value = it.sessions?.toDouble() ?: 0.0,
                        )
                    )
                    listOfLeadsLocationHistory.add(
                        LocationHistory(
                            countryCode = it.countryCode,
                            countryName = it.primaryDimension,
                            clicksCount = it.leadsCount
                        )
                    )
                    listOfSessionsLocationHistory.add(
                        LocationHistory(
                            countryCode = it.countryCode,
                            countryName = it.primaryDimension,
                            clicksCount = it.sessions
                        )
                    )
                }
                // Page fragments are looked up by LOCATION_STATS plus the page index, the same ids
                // the card uses when it creates its pages.
                binding.statsByLocationCardView.getFragment(
                    WebsiteAnalyticsChartHelper.LOCATION_STATS.toString(),
                    this
                ) { fragmentOne -> setLocationSessionsChart(fragmentOne, leadsRows, listOfLeadsLocationHistory) }
                binding.statsByLocationCardView.getFragment(
                    (WebsiteAnalyticsChartHelper.LOCATION_STATS + 1L).toString(),
                    this
                ) { fragmentTwo -> setLocationSessionsChart(fragmentTwo, sessionsRows, listOfSessionsLocationHistory) }
            }

            is DataState.FullScreenError -> {
                binding.statsByLocationCardView.getFragment(
                    WebsiteAnalyticsChartHelper.LOCATION_STATS.toString(),
                    this
                ) { it.showError(state) }
                binding.statsByLocationCardView.getFragment(
                    (WebsiteAnalyticsChartHelper.LOCATION_STATS + 1L).toString(),
                    this
                ) { it.showError(state) }
            }

            else -> {}
        }
        // After the view is recreated, the pager may start on page 0; this restores the tab the
        // user had chosen.
        if (binding.statsByLocationCardView.viewPager.currentItem != websiteAnalyticsViewModel.selectedLocationTab) {
            binding.statsByLocationCardView.updatePosition(websiteAnalyticsViewModel.selectedLocationTab)
        }
    }

    private fun setLocationSessionsChart(
        fragment: TabViewPagerFragment,
        locationRows: ArrayList<TabViewPagerFragment.Row>,
        listOfLocationHistory: ArrayList<LocationHistory>,
    ) {
        // Drawn as the campaign report draws its location rows; the more button opens the
        // location stats screen with these regions.
        fragment.removeAllViewsExceptFlow()
        // stateViews is read with !!, so the page fragment must have its views created before the
        // data is set.
        fragment.showContentWithFlowLayout()
        LinearProgressDataHelper.setData(
            binding.statsByLocationCardView, true, fragment.requireContext(), fragment.stateViews!!, locationRows,
            null, true, CommonUtil.locationColorsArray, true,
            onMoreClickListener = {
                campaignSharedViewModel.locationHistoryList = listOfLocationHistory
                fragment.findNavController().navigate(NavGraphDirections.toLocationStats())
            }
        )
    }

    // ---- from WebsiteAnalyticsFragment.5.kt (class WebsiteAnalyticsFragment : BaseFragment() {)




    private fun setLocationTab() {
        // Two tabs: position 0 is contacts generated and any other position is sessions.
        val tabViewPagerInteractionListener =
            object : TabViewPagerCardView.ViewPagerInteractionListener {
                override fun onTabText(position: Int) =
                    if (position == 0) getString(R.string.stats_contacts_generated) else getString(R.string.label_sessions)

                override fun getTabsCount() = 2
            }
        this.binding.statsByLocationCardView.setData(
            this,
            ViewUtils.dpToPx(300),
            WebsiteAnalyticsChartHelper.LOCATION_STATS,
            WebsiteAnalyticsChartHelper.WAViewPagerIds,
            tabViewPagerInteractionListener
        )
        // Attached once for a fresh binding; a selection stores the tab and redraws from the
        // cached location state.
        if (!isViewInflated) binding.statsByLocationCardView.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                websiteAnalyticsViewModel.selectedLocationTab = p0?.position ?: 0
                setStatsByLocationChart()
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Index 0 draws average page views and index 1 contacts generated on page STATS_DAY_PARTS +
     * index. Empty data shows no-data and a failure shows the error. Other states draw nothing,
     * and the shimmer is hidden in every case.
     */
    internal fun setStatsByDayPartsData(
        index: Int,
        dayRecord: DataState<List<StatsByDaysModelItem>>
    ) {
        binding.statsByDayContainer.getFragment(
            (WebsiteAnalyticsChartHelper.STATS_DAY_PARTS + index).toString(), this
        ) { fragment ->
            when (dayRecord) {
                is DataState.Success -> {
                    if (dayRecord.data.isNullOrEmpty()) {
                        fragment.showNoDataError()
                    } else if (fragment.stateViews != null) {
                        fragment.hideReportView()
                        // A 250dp chart is created inside the page fragment, then styled and
                        // filled by the helper using the user's locale.
                        MAChartHelper.createChartInFrameLayout(
                            fragment,
                            this.requireContext(),
                            ViewUtils.dpToPx(250)
                        ).also {
                            WebsiteAnalyticsChartHelper.createChart(it)
                            WebsiteAnalyticsChartHelper.createAxis(
                                it,
                                resources.getColor(R.color.sys_content_primary),
                                requireContext(),
                                userLocale
                            )

                            WebsiteAnalyticsChartHelper.setStatsByDayPartsChart(
                                requireContext(),
                                it,
                                dayRecord.data,
                                userLocale
                            )
                        }
                    }
                }

                is DataState.FullScreenError -> {
                    fragment.showError(dayRecord)
                }
            }
            fragment.hideShimmerView()
        }
        if (binding.statsByDayContainer.viewPager.currentItem != websiteAnalyticsViewModel.selectedStatsByDaysTab) {
            binding.statsByDayContainer.updatePosition(websiteAnalyticsViewModel.selectedStatsByDaysTab)
        }
    }

    /**
     * Both over-time results are awaited before this call, and the update object receives only the
     * fragment, not the results.
     */
    private suspend fun setStatsOverTime() {
        withContext(Dispatchers.Main) {
            SetStatsOverTimeMainThreadUpdate(this@WebsiteAnalyticsFragment).run { invoke() }
        }
    }

    /**
     * Builds the visitor and date chips from the current selection. A custom range shows the saved
     * range text when one exists, or else its label with a calendar icon. A filter counts as
     * applied when it differs from its default. A chip click fills the bottom sheet list for that
     * filter and opens the sheet.
     */
    private fun setUtilityBar() {
        val visitorFilter = UtilityBar.FilterChipData(
            VISITOR_TAG,
            visitorMapper[websiteAnalyticsSharedViewModel.selectedVisitor.name].orEmpty(),
            showCancel = false
        )
        val dateText: String?
        if (websiteAnalyticsSharedViewModel.selectedDate == DateDuration.CUSTOM_RANGE) {
            val preference = filterPreference
            dateText = if (preference == null) {
                filterMapper[websiteAnalyticsSharedViewModel.selectedDate]
            } else {
                convertMillisToString(preference)
            }
        } else
            dateText = filterMapper[websiteAnalyticsSharedViewModel.selectedDate]
        val dateFilter = UtilityBar.FilterChipData(
            DATE_TAG,
            dateText,
            showCancel = false,
            icon = if (websiteAnalyticsSharedViewModel.selectedDate == DateDuration.CUSTOM_RANGE) R.drawable.calendar_16 else null
        )
        val chips = arrayListOf<UtilityBar.FilterChipData>(visitorFilter, dateFilter)
        val appliedFilters = ArrayList<String>()
        if (websiteAnalyticsSharedViewModel.selectedVisitor != VisitorType.NULL) {
            appliedFilters.add(VISITOR_TAG)
        }
        if (websiteAnalyticsSharedViewModel.selectedDate != websiteAnalyticsSharedViewModel.defaultDate) {
            appliedFilters.add(DATE_TAG)
        }
        binding.websiteAnalyticsUtilityBar.attachAndSetFilters(
            appliedFilters,
            chips,
            object : UtilityBar.UtilityBarInteractionListener {
                override fun onChipClicked(filterName: String) {
                    if (filterName == VISITOR_TAG) {
                        websiteAnalyticsSharedViewModel.currentScreen = VISITOR_TAG
                        val list = arrayListOf<FilterDataModel>()
                        // map is used only for its side effect: each visitor label becomes a title
                        // with the VisitorType name as its key.
                        visitorMapper.map { entry ->
                            (list.add(
                                FilterDataModel(
                                    entry.value,
                                    entry.key
                                )
                            ))
                        }
                        websiteAnalyticsSharedViewModel.visitorsList = list
                        findNavController().navigate(NavGraphDirections.filterBottomSheetAction())
                    } else if (filterName == DATE_TAG) {
                        // The selected duration is listed first, then every other chip whose entry
                        // is not already in the list. For example, with chips TODAY and
                        // LAST_TWENTY_EIGHT_DAYS and the latter selected, the list becomes
                        // LAST_TWENTY_EIGHT_DAYS, TODAY, provided equal entries compare as equal.
                        val selectedDateTemp =
                            dateChipsData.find { it.duration == websiteAnalyticsSharedViewModel.selectedDate }
                        val list = arrayListOf<FilterDataModel>()
                        if (selectedDateTemp != null) {
                            val title = filterMapper[selectedDateTemp.duration] ?: "-"
                            val subtitle = selectedDateTemp.duration.name
                            list.add(FilterDataModel(title, subtitle))
                        }
                        dateChipsData.forEach { chip ->
                            val title = filterMapper[chip.duration] ?: "-"
                            val subtitle = chip.duration.name
                            if (!list.contains(FilterDataModel(title, subtitle))) list.add(
                                FilterDataModel(
                                    filterMapper[chip.duration] ?: "-",
                                    chip.duration.name
                                )
                            )
                        }
                        websiteAnalyticsSharedViewModel.datesList = list
                        websiteAnalyticsSharedViewModel.currentScreen = DATE_TAG
                        findNavController().navigate(NavGraphDirections.filterBottomSheetAction())
                    }
                }

                override fun onSortIconClicked() {
                }

                override fun onFilterIconClicked() {
                }

                override fun onChipCancelClicked(tag: String) {
                }

            }
        )
    }

    /**
     * Opens a range picker limited to the days from startDate up to today in the user's time zone,
     * unless one is already shown under the same tag. The previous custom range is preselected.
     * Confirming applies the range, while dismissing it restores the date filter saved in
     * preferences.
     */
    private fun showMaterialDatePicker(startDate: String) {
        val tag = REPORT_DATE_TIME_TAG
        val materialDatePicker =
            childFragmentManager.findFragmentByTag(tag) as? MaterialDatePicker<*>
        if (materialDatePicker == null) {
            val builder =
                MaterialDatePicker.Builder.dateRangePicker()
            builder.setTitleText("Select Duration")
            val selectedTimeZone = userPrefs.getString("time_zone")
            var zonedDateTime =
                LocalDateTimeHelper.getMillisFromStringWithDate(
                    startDate,
                    timeZone = selectedTimeZone,
                )!!
            val calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"))
            // Calendar month is zero-based, so monthValue is shifted by one; the seconds and
            // milliseconds are set to 0, giving 00:00:00 on the start date in UTC, as the picker uses.
            calendar[zonedDateTime.year, zonedDateTime.monthValue - 1, zonedDateTime.dayOfMonth, 0, 0] =
                0
            calendar[Calendar.MILLISECOND] = 0
            val startTime = calendar.timeInMillis
            // The end bound is 23:59:59 UTC on today's date as seen in the selected time zone, so
            // today stays selectable.
            zonedDateTime = LocalDateTimeHelper.getCurrentMillisWithDate(selectedTimeZone)!!
            val endCalendar =
                Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"))
            endCalendar[zonedDateTime.year, zonedDateTime.monthValue - 1, zonedDateTime.dayOfMonth, 23, 59] =
                59
            val endTime = endCalendar.timeInMillis
            val constraintsBuilderRange =
                CalendarConstraints.Builder()
            // Only days between the start date and today can be picked
            // Both ends are inclusive, so the start day and today can both be picked.
            val calenderConstraints = CompositeDateValidator.allOf(
                listOf(DateValidatorPointForward.from(startTime), DateValidatorPointBackward.before(endTime))
            )
            constraintsBuilderRange.setValidator(calenderConstraints)
            constraintsBuilderRange.setStart(startTime).setEnd(endTime)
            builder.setCalendarConstraints(constraintsBuilderRange.build())
            // A null pair opens the picker with no preselected range.
            builder.setSelection(
                websiteAnalyticsViewModel.lastSelectedCustomDates
            )
            builder.setTheme(R.style.MADateRangePickerStyle)
            val picker =
                builder.build()
                    .apply {
                        this.addOnPositiveButtonClickListener {
                            addPositiveButtonForDateTimePicker(
                                it
                            )
                        }
                        // The sheet set selectedDate to a custom range before the picker opened,
                        // so leaving without a choice puts back the persisted date filter.
                        this.addOnNegativeButtonClickListener { restoreSavedDateFilter() }
                        this.addOnCancelListener { restoreSavedDateFilter() }
                    }
            picker.show(childFragmentManager, tag)
        }
    }

    /**
     * Without a saved date filter, selectedDate is left as it is.
     */
    private fun restoreSavedDateFilter() {
        userPrefs
            .getString("website_analytics_date_filter", null)?.let {
                websiteAnalyticsSharedViewModel.selectedDate =
                    WAHelper.getDateType(it)
            }
    }



    // ---- from WebsiteAnalyticsFragment.6.kt (class WebsiteAnalyticsFragment : BaseFragment() {)

    /**
     * Loads every dashboard section for the selected date range and shows each result
     * on the main thread, one section after another.
     */
    private suspend fun updateData(startDate: String, endDate: String, isRefreshing: Boolean) {

        // Default to the last 28 days chip, or to today when that chip is missing
        val dateDurationData = dateChipsData.firstOrNull { it.duration.name == "LAST_TWENTY_EIGHT_DAYS" }
        websiteAnalyticsSharedViewModel.defaultDate = WAHelper.getDateType(dateDurationData?.duration?.name ?: "TODAY")

        // Keep an already selected date, otherwise select the same default
        if (websiteAnalyticsSharedViewModel.selectedDate == null) {
            val type = dateDurationData?.duration?.name ?: "TODAY"
            websiteAnalyticsSharedViewModel.selectedDate = WAHelper.getDateType(type)
        }
        // With a preset duration the chip's own dates are used and the passed dates are ignored;
        // for example, the Success branch passes the collection start and the current time, but
        // the last 28 days chip supplies its own range.
        val dateRange = getStartAndEndDate() ?: DateDurationData(duration = DateDuration.CUSTOM_RANGE, startDate = startDate, endDate = endDate)
        // All requests are started before any await, so they run together on the IO scope; a null
        // deferred means the cached view model state is used.
        val deferredTrackingReport = getHeaderContainer(isRefreshing, dateRange)
        val deferredContactsGenerated = getContactsGenerated(dateRange)
        val deferredContactsGeneratedOvertime = getStatsOverTimeContactsGenerated(dateRange.startDate, dateRange.endDate)
        val deferredVisitsOvertime = getStatsOverTime(dateRange.startDate, dateRange.endDate)
        val deferredSessionsByDevice = getSessionsByDevice(dateRange.startDate, dateRange.endDate)
        val deferredNewVsReturningVisitors = getNewVsReturningVisitors(dateRange.startDate, dateRange.endDate)
        val deferredVisitsByLocation = getStatsByLocation(dateRange.startDate, dateRange.endDate)
        val deferredAverageVisits = getStatsByDayAverageVisits(dateRange.startDate, dateRange.endDate)
        val deferredVisitsContactsGenerated = getStatsByDayContactsGenerated(dateRange.startDate, dateRange.endDate)

        val trackingReport = deferredTrackingReport?.await() ?: websiteAnalyticsViewModel.trackingReport
        // Set on the main thread when the remaining sections should not be loaded
        var stopUpdating = false
        withContext(Dispatchers.Main) {
            // updateHeaderCards reports a header failure through this reference, and the value is
            // copied out before leaving the main thread.
            val isFailed = kotlin.jvm.internal.Ref.BooleanRef()
            updateHeaderCards(this@WebsiteAnalyticsFragment, trackingReport, isFailed)
            stopUpdating = isFailed.element
        }
        // When the header fails, no later section is drawn; their requests may still be running in
        // the IO scope.
        if (stopUpdating) return

        val contactsGenerated = deferredContactsGenerated?.await() ?: websiteAnalyticsViewModel.contactsGenerated
        withContext(Dispatchers.Main) {
            updateFourthCard(this@WebsiteAnalyticsFragment, contactsGenerated)
        }

        // Only completion is awaited here; the values are not kept, and setStatsOverTime draws the
        // card afterwards.
        deferredVisitsOvertime?.await()
        deferredContactsGeneratedOvertime?.await()
        setStatsOverTime()

        val sessionsByDevice = deferredSessionsByDevice?.await() ?: websiteAnalyticsViewModel.sessionsByDevice
        withContext(Dispatchers.Main) {
            updateSessionsByDevice(this@WebsiteAnalyticsFragment, sessionsByDevice)
        }

        val newVsReturningVisitors = deferredNewVsReturningVisitors?.await() ?: websiteAnalyticsViewModel.newVsReturningVisitors
        withContext(Dispatchers.Main) {
            updateNewVsReturningVisitorsChart(newVsReturningVisitors)
        }

        // The location result is not passed on; refreshLocationChart draws after the request has
        // completed.
        deferredVisitsByLocation?.await()
        withContext(Dispatchers.Main) {
            refreshLocationChart()
        }

        val statsByTimeAverageVisits = deferredAverageVisits?.await() ?: websiteAnalyticsViewModel.statsByTimeAverageVisits
        withContext(Dispatchers.Main) {
            updateStatsByDayAverageVisits(statsByTimeAverageVisits)
        }

        val statsByTimeAverageContactsGenerated = deferredVisitsContactsGenerated?.await() ?: websiteAnalyticsViewModel.statsByTimeAverageContactsGenerated
        withContext(Dispatchers.Main) {
            updateStatsByDayContactsGeneratedVisits(statsByTimeAverageContactsGenerated)
        }
    }

    // ---- from WebsiteAnalyticsFragment.7.kt (class WebsiteAnalyticsFragment : BaseFragment() {)






    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A binding that already exists means the fragment came back from the back stack with its
        // views intact, so isViewInflated tells the rest of the setup to skip one-time work and
        // reuse data.
        if (::binding.isInitialized) {
            isViewInflated = true
        } else {
            binding = FragmentWebsiteAnalyticsBinding.inflate(layoutInflater, container, false)
            isViewInflated = false
        }
        return binding.root
    }

    override fun onDestroy() {
        // Cancels outstanding section requests together with the fragment, since the scope is not
        // tied to the view.
        scope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One-time wiring for a fresh binding: a picker restored by childFragmentManager gets its
        // positive listener again, and filter changes are observed with the navigation back stack
        // entry as owner.
        if (!isViewInflated) {
            (childFragmentManager.findFragmentByTag(REPORT_DATE_TIME_TAG) as? MaterialDatePicker<Pair<Long, Long>>)
                ?.addOnPositiveButtonClickListener {
                    addPositiveButtonForDateTimePicker(it)
                }
            websiteAnalyticsSharedViewModel.filterUpdated.observe(
                findNavController().getBackStackEntry(R.id.websiteAnalyticsFragment)
            ) { tag ->
                // The value is the screen whose filter the bottom sheet changed (visitor or date);
                // null, set below on every new view, changes nothing.
                onFilterSelected(tag)
            }

        }
        addTabsToStatsDay()
        setLocationTab()
        addTabsToStatsOverTime()
        binding.sessionsByDevice.setLabels(
            "Computer",
            "Mobile",
            "Tablet"
        )
        // A first creation with no saved state forces fresh requests. A reused binding or restored
        // state keeps the cached results, for example when returning from the location stats
        // screen.
        triggerApiCall = savedInstanceState == null && !isViewInflated
        websiteAnalyticsSharedViewModel.filterUpdated.value = null
        // The saved visitor filter is restored, and "NULL" is used when none is saved.
        websiteAnalyticsSharedViewModel.selectedVisitor =
            WAHelper.getVisitorType(
                userPrefs.getString("website_analytics_visitor_filter", "NULL") ?: "NULL"
            )
        // With no saved date the selection stays as it is, and updateData later picks the default;
        // meanwhile the utility bar shows a shimmer.
        userPrefs.getString("website_analytics_date_filter", null)?.let {
            websiteAnalyticsSharedViewModel.selectedDate = WAHelper.getDateType(it)

        } ?: binding.websiteAnalyticsUtilityBar.setShimmer(true)
        if (!isViewInflated) addToolBarAlphaOffsetListener()
        binding.newVsReturningCardView.setText(requireContext().getString(R.string.new_vs_returning_visitors))
        binding.errorStateView.setOnRefreshClickListener {
            // Each retry recomputes the range from the current selection; without a custom range
            // both ends are null and the range starts at the collection start date.
            val dateRange = getStartEndDateForCustomRange()
            fetchDataFromNetWork(
                !isViewInflated,
                dateRange.first,
                dateRange.second
            )
        }
        // Chips are rebuilt only for a fresh binding; a reused binding keeps the chips already
        // set.
        val dateRange = getStartEndDateForCustomRange()
        fetchDataFromNetWork(
            !isViewInflated, dateRange.first, dateRange.second
        )

    }

    /**
     * The toolbar keeps its initial top padding, and the error view is lifted by the bottom system
     * inset plus its own initial bottom padding.
     */
    override fun setInsets() {
        super.setInsets()
        binding.rootLayout.doOnApplyWindowInsets { _, insets, initialState ->
            binding.toolbar.updatePadding(top = initialState.top)
            binding.errorStateView.updatePadding(
                bottom = insets.systemWindowInsetBottom + initialState.bottom
            )
        }
    }




    fun setStatsByDaysChart() {
        // A tab is drawn only once its data has settled as a success or a failure; while loading,
        // nothing is drawn here and updateData draws the tab later.
        if (websiteAnalyticsViewModel.selectedStatsByDaysTab == 0 && (websiteAnalyticsViewModel.statsByTimeAverageVisits is DataState.Success || websiteAnalyticsViewModel.statsByTimeAverageVisits is DataState.FullScreenError)) {
            setStatsByDayPartsData(0, websiteAnalyticsViewModel.statsByTimeAverageVisits)
        } else if (websiteAnalyticsViewModel.selectedStatsByDaysTab == 1 && (websiteAnalyticsViewModel.statsByTimeAverageContactsGenerated is DataState.Success || websiteAnalyticsViewModel.statsByTimeAverageContactsGenerated is DataState.FullScreenError)) {
            setStatsByDayPartsData(
                1, websiteAnalyticsViewModel.statsByTimeAverageContactsGenerated
            )
        }
    }

    fun setStatsByLocationChart() {
        // Redraws from the cached location state only once it has settled as a success or a
        // failure.
        if (websiteAnalyticsViewModel.statsLocation is DataState.Success || websiteAnalyticsViewModel.statsLocation is DataState.FullScreenError) {
            setLocationChartBasedOnSelectedText()
        }
    }

    /**
     * Besides showing every card's shimmer, this forces fresh requests on the next fetch and
     * empties the location list shared with the location stats screen.
     */
    fun showShimmer() {
        triggerApiCall = true
        binding.errorStateView.gone()
        binding.scrollView.visible()
        binding.firstCard.showShimmer()
        binding.secondCard.showShimmer()
        binding.thirdCard.showShimmer()
        binding.fourthCard.showShimmer()
        binding.sessionsByDevice.showShimmer()
        binding.newVsReturningCardView.showShimmer()
        binding.statsByLocationCardView.showShimmer(
            this, WebsiteAnalyticsChartHelper.locationStatsIds
        )
        binding.statsByDayContainer.showShimmer(this, WebsiteAnalyticsChartHelper.statsByDayIds)
        binding.statsCardView.showShimmer(
            this, arrayListOf(WebsiteAnalyticsChartHelper.STATS_OVER_TIME)
        )
        campaignSharedViewModel.locationHistoryList = arrayListOf()
    }

    /**
     * Total contacts generated for the range, drawn by updateFourthCard; the request is skipped
     * under the same rules as every other section.
     */
    private suspend fun getContactsGenerated(data: DateDurationData) =
        getSuspendApiCall(websiteAnalyticsViewModel.contactsGenerated) {
            websiteAnalyticsViewModel.getGeneratedLeadsCount(
                DateRangeParameter(
                    Globals.portalId, Globals.workspaceId,
                    data.startDate, data.endDate
                )
            )
        }
}
