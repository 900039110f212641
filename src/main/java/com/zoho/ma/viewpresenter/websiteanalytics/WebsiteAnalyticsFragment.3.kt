package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.base.DateRangeParameter
import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsWebAssistantParameter
import com.zoho.ma.kmp.websiteanalytics.constants.Dimension
import com.zoho.ma.kmp.websiteanalytics.constants.Metrics
import com.zoho.ma.kmp.websiteanalytics.constants.PrimaryDimension
import com.zoho.ma.kmp.websiteanalytics.constants.ReportType
import com.zoho.ma.kmp.websiteanalytics.constants.SortBy
import com.zoho.ma.kmp.websiteanalytics.constants.SortType
import com.zoho.ma.kmp.websiteanalytics.constants.SubReportType
import com.zoho.ma.kmp.websiteanalytics.constants.TimelineKeys
import com.zoho.ma.kmp.websiteanalytics.constants.TimelineReportType
import com.zoho.ma.viewpresenter.DataState

class WebsiteAnalyticsFragment : BaseFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_website_analytics

    /**
     * Starts empty, so getStartAndEndDate returns null until chips have been created.
     */
    private var dateChipsData: ArrayList<DateDurationData> = ArrayList()

    override fun initViews() = Unit

    override fun addObserver() {
        getWebsiteAnalyticsSharedViewModel().shouldRefreshData.observe(
            viewLifecycleOwner,
            catchObserver {
                // Set the flag before loadData so getStartDate fetches the collection start date
                // again instead of reusing the one already loaded.
                triggerApiCall = it
                rootViewModel.getCollectionStartDate(Globals.portalId, Globals.workspaceId)
                loadData()
            }
        )

        getWebsiteAnalyticsViewModel().startDate.observe(
            viewLifecycleOwner,
            catchObserver {
                // Every state except Loading rebuilds the date chips and reloads. On Error or
                // Failure the chips are built without a start date, so the screen still loads
                // data.
                when (it) {
                    is DataState.Error -> {
                        createDateChipsData(null)
                        loadData()
                    }

                    is DataState.Failure -> {
                        createDateChipsData(null)
                        loadData()
                    }

                    // Nothing happens until the start date request settles.
                    DataState.Loading -> {

                    }

                    is DataState.Success -> {
                        createDateChipsData(it.data)
                        loadData()
                    }
                }
            }
        )

        getWebsiteAnalyticsSharedViewModel().selectedDate.observe(
            viewLifecycleOwner,
            catchObserver {
                loadData()
            }
        )

        getWebsiteAnalyticsViewModel().configureLocationTabTwo.observe(
            viewLifecycleOwner,
            catchObserver {
                // Skipped while tabFragment is null.
                tabFragment?.configureLocationTabTwo(it)
            }
        )

    }

    /**
     * Only shouldRefreshData sets this. While it is true, getStartDate fetches the start date even
     * if one was already loaded.
     */
    private var triggerApiCall = false

    private val sessions by lazy {
        ""
    }

    /**
     * Reuses the already loaded start date unless a refresh was requested;
     * otherwise fetches the collection start date.
     */
    private suspend fun getStartDate(startDate: String?, endDate: String?): DataState<String>? = if (startDate == null) {
        // The loaded start date is reused only when no end date was given. With an end date this
        // branch returns null and makes no request.
        if (getWebsiteAnalyticsViewModel().startDate is DataState.Success && !triggerApiCall) {
            if (endDate == null) getWebsiteAnalyticsViewModel().startDate else null
        } else {
            getWebsiteAnalyticsViewModel().getCollectionStartDate(Globals.portalId, Globals.workspaceId)
        }
    } else if (endDate != null) {
        // Both dates are known, so there is nothing to fetch.
        null
    } else {
        // Only a start date was given. It is wrapped as a Success without a request.
        DataState.Success(startDate)
    }

    /**
     * Gives the saved filter range as strings only for CUSTOM_RANGE. Any other selection, or no
     * saved filter, gives (null, null).
     */
    private fun getStartEndDateForCustomRange(): Pair<String?, String?> =
        if (getWebsiteAnalyticsSharedViewModel().selectedDate == DateDuration.CUSTOM_RANGE) {
            getFilterPreference()?.let {
                Pair(getStringFromMillis(it.first), getStringFromMillis(it.second))
            } ?: Pair(null, null)
        } else {
            Pair(null, null)
        }


    private fun getSessionsByDevice(startDate: String?, endDate: String?) =
        getSuspendApiCall(getWebsiteAnalyticsViewModel().sessionsByDevice) {
            getWebsiteAnalyticsViewModel().getSessionsByDevice(
                WebsiteAnalyticsWebAssistantParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate,
                    selectedVisitor = getWebsiteAnalyticsSharedViewModel().selectedVisitor,
                    reportType = ReportType.COMPUTE_METRICS,
                    subReportType = SubReportType.DEVICE_REPORT,
                    metrics = arrayListOf(Metrics.SESSIONS),
                    primaryDimension = PrimaryDimension.DEVICE,
                    sortBy = SortBy.SESSIONS,
                    sortType = SortType.DESC
                )
            )
        }


    private fun getStatsByLocation(startDate: String?, endDate: String?) =
        getSuspendApiCall(getWebsiteAnalyticsViewModel().statsLocation) {
            getWebsiteAnalyticsViewModel().getStatsLocations(
                WebsiteAnalyticsWebAssistantParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate,
                    limit = "1000",
                    selectedVisitor = getWebsiteAnalyticsSharedViewModel().selectedVisitor,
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
     * Unlike the other reports, selectedVisitor is not sent here. It asks for day-by-day timelines
     * of users, known and anonymous visitors.
     */
    private fun getStatsOverTime(startDate: String?, endDate: String?) =
        getSuspendApiCall(getWebsiteAnalyticsViewModel().statsOverTime) {
            getWebsiteAnalyticsViewModel().getStatsOverTime(
                WebsiteAnalyticsWebAssistantParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate,
                    timelineKeys = arrayListOf(TimelineKeys.USERS, TimelineKeys.KNOWN, TimelineKeys.ANONYMOUS),
                    reportType = ReportType.TIME_LINE,
                    timelineReportType = TimelineReportType.DAY,
                    subReportType = SubReportType.MH_REPORT
                )
            )
        }

    private fun getStatsByDayAverageVisits(startDate: String?, endDate: String?) =
        getSuspendApiCall(getWebsiteAnalyticsViewModel().statsByTimeAverageVisits) {
            getWebsiteAnalyticsViewModel().getStatsByDayAverageVisits(
                WebsiteAnalyticsWebAssistantParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate,
                    metrics = arrayListOf(Metrics.PAGE_VIEWS),
                    reportType = ReportType.MULTIPLE_DIMENSIONS,
                    subReportType = SubReportType.DAY_HOUR_REPORT,
                    selectedVisitor = getWebsiteAnalyticsSharedViewModel().selectedVisitor,
                    dimension = arrayListOf(Dimension.DAY_OF_WEEK, Dimension.HOUR_OF_DAY),
                )
            )
        }

    private fun getStatsByDayContactsGenerated(startDate: String?, endDate: String?) =
        getSuspendApiCall(getWebsiteAnalyticsViewModel().statsByTimeAverageContactsGenerated) {
            // DateRangeParameter takes its values by position: portal, workspace, start date, end
            // date.
            getWebsiteAnalyticsViewModel().getStatsByDayContactsGenerated(
                DateRangeParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    startDate,
                    endDate
                )
            )
        }

    private fun getNewVsReturningVisitors(startDate: String?, endDate: String?) =
        getSuspendApiCall(getWebsiteAnalyticsViewModel().newVsReturningVisitors) {
            getWebsiteAnalyticsViewModel().getNewVsReturningVisitors(
                WebsiteAnalyticsWebAssistantParameter(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    startDate = startDate,
                    endDate = endDate,
                    metrics = arrayListOf(Metrics.NEW_USERS, Metrics.RETURNING_USERS),
                    reportType = ReportType.TOTAL_STATS,
                    selectedVisitor = getWebsiteAnalyticsSharedViewModel().selectedVisitor
                )
            )
        }

    /**
     * Returns null for CUSTOM_RANGE, whose dates come from getStartEndDateForCustomRange instead.
     * It also returns null when no chip matches the selected duration.
     */
    private fun getStartAndEndDate(): DateDurationData? =
        if (getWebsiteAnalyticsSharedViewModel().selectedDate != DateDuration.CUSTOM_RANGE) {
            dateChipsData.firstOrNull { c ->
                c.duration == getWebsiteAnalyticsSharedViewModel().selectedDate
            }
        } else null
}
