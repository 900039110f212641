package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.WAHelper
import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebsiteAnalyticsFragment : BaseFragment() {

    /**
     * While this list is empty, the default and selected dates fall back to TODAY.
     */
    private var dateChipsData = ArrayList<DateDurationData>()

    /**
     * Loads every dashboard section for the selected date range and shows each result
     * on the main thread, one section after another.
     */
    private suspend fun updateData(startDate: String, endDate: String, isRefreshing: Boolean) {

        // Default to the last 28 days chip, or to today when that chip is missing
        val dateDurationData = dateChipsData.firstOrNull { it.duration.name == "LAST_TWENTY_EIGHT_DAYS" }
        websiteAnalyticsSharedViewModel.setDefaultDate(WAHelper.getDateType(dateDurationData?.duration?.name ?: "TODAY"))

        // Keep an already selected date, otherwise select the same default
        if (websiteAnalyticsSharedViewModel.getSelectedDate() == null) {
            val type = dateDurationData?.duration?.name ?: "TODAY"
            websiteAnalyticsSharedViewModel.setSelectedDate(WAHelper.getDateType(type))
        }
        // A stored startAndEndDate takes priority; the startDate and endDate parameters are used
        // only when it is null.
        val dateRange = startAndEndDate ?: DateDurationData(duration = DateDuration.CUSTOM_RANGE, startDate = startDate, endDate = endDate)
        // Every section is requested before the first await, so a slow section delays only the
        // sections shown after it.
        val deferredTrackingReport = getHeaderContainer(isRefreshing, dateRange)
        val deferredContactsGenerated = getContactsGenerated(dateRange)
        val deferredContactsGeneratedOvertime = getStatsOverTimeContactsGenerated(dateRange.startDate, dateRange.endDate)
        val deferredVisitsOvertime = getStatsOverTime(dateRange.startDate, dateRange.endDate)
        val deferredSessionsByDevice = getSessionsByDevice(dateRange.startDate, dateRange.endDate)
        val deferredNewVsReturningVisitors = getNewVsReturningVisitors(dateRange.startDate, dateRange.endDate)
        val deferredVisitsByLocation = getStatsByLocation(dateRange.startDate, dateRange.endDate)
        val deferredAverageVisits = getStatsByDayAverageVisits(dateRange.startDate, dateRange.endDate)
        val deferredVisitsContactsGenerated = getStatsByDayContactsGenerated(dateRange.startDate, dateRange.endDate)

        // A null deferred means no request was started, so the view model's current tracking
        // report is shown instead.
        val trackingReport = deferredTrackingReport?.await() ?: websiteAnalyticsViewModel.getTrackingReport()
        // Set on the main thread when the remaining sections should not be loaded
        var stopUpdating = false
        withContext(Dispatchers.Main) {
            stopUpdating = showTrackingReport(trackingReport, fragment = this@WebsiteAnalyticsFragment).not()
        }
        // Returning here leaves the other deferred results unawaited and their sections not shown.
        if (stopUpdating) return

        val contactsGenerated = deferredContactsGenerated?.await() ?: websiteAnalyticsViewModel.getContactsGenerated()
        withContext(Dispatchers.Main) {
            showContactsGenerated(contactsGenerated, fragment = this@WebsiteAnalyticsFragment)
        }

        // Both over-time results must finish before setStatsOverTime runs; their values are not
        // passed to it.
        deferredVisitsOvertime?.await()
        deferredContactsGeneratedOvertime?.await()
        setStatsOverTime()

        val sessionsByDevice = deferredSessionsByDevice?.await() ?: websiteAnalyticsViewModel.getSessionsByDevice()
        withContext(Dispatchers.Main) {
            showSessionsByDevice(sessionsByDevice, fragment = this@WebsiteAnalyticsFragment)
        }

        val newVsReturningVisitors = deferredNewVsReturningVisitors?.await() ?: websiteAnalyticsViewModel.getNewVsReturningVisitors()
        withContext(Dispatchers.Main) {
            showNewVsReturningVisitors(newVsReturningVisitors, fragment = this@WebsiteAnalyticsFragment)
        }

        // The location result is only waited for here, not passed to showStatsByLocation.
        deferredVisitsByLocation?.await()
        withContext(Dispatchers.Main) {
            showStatsByLocation(fragment = this@WebsiteAnalyticsFragment)
        }

        val statsByTimeAverageVisits = deferredAverageVisits?.await() ?: websiteAnalyticsViewModel.getStatsByTimeAverageVisits()
        withContext(Dispatchers.Main) {
            showStatsByTimeAverageVisits(fragment = this@WebsiteAnalyticsFragment, dataState = statsByTimeAverageVisits)
        }

        val statsByTimeAverageContactsGenerated = deferredVisitsContactsGenerated?.await() ?: websiteAnalyticsViewModel.getStatsByTimeAverageContactsGenerated()
        withContext(Dispatchers.Main) {
            showStatsByTimeAverageContactsGenerated(fragment = this@WebsiteAnalyticsFragment, dataState = statsByTimeAverageContactsGenerated)
        }
    }
}
