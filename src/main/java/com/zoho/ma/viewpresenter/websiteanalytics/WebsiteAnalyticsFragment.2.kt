package com.zoho.ma.viewpresenter.websiteanalytics

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.base.WAHelper
import com.zoho.ma.databinding.FragmentWebsiteAnalyticsBinding
import com.zoho.ma.kmp.common.DateDurationHelper
import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsWebAssistantParameter
import com.zoho.ma.kmp.websiteanalytics.constants.Metrics
import com.zoho.ma.kmp.websiteanalytics.constants.ReportType
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime

class WebsiteAnalyticsFragment : BaseFragment() {
    lateinit var binding: FragmentWebsiteAnalyticsBinding
    private lateinit var initialStartDate: String
    /**
     * When false and a tracking report is already loaded, getHeaderContainer reuses that report
     * instead of requesting a new one.
     */
    private var triggerApiCall = false
    private val userPrefs: SharedPreferences = Globals.sharedPreferences
    private var dateChipsData: ArrayList<DateDurationData>? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    private val contactsGenerated: String by lazy {
        getString(R.string.contacts_generated)
    }
    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModels()
    private val filterMapper: LinkedHashMap<DateDuration, String> by lazy {
        WAHelper.getDateConstants(requireContext())
    }

    /**
     * Shows the no-network error and hides the content and utility bar, returning before any
     * preference is read or request is made.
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
        val startDateFromSharedPreference = userPrefs.getString("website_analytics_start_date", null)
        // This zone ID must be valid for TimeZone.of. It sets both the end of the default range
        // and the date chips.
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
        lifecycleScope.launch {
            val state = getStartDate(startDateFromSharedPreference, startDate)
            if (state is DataState.Success) {
                binding.utilityBarLinearLayout.visible()
            }
            when (state) {
                is NoReportGeneratedError -> withContext(Dispatchers.Main) {
                    handleNoReportGeneratedCase()
                }

                is DataState.FullScreenError -> withContext(Dispatchers.Main) {
                    updateViewForFullScreenError(state)
                }

                // A null state reuses the known start date. This path needs startDate and endDate
                // passed in, and a start date in the view model or in preferences.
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
                    if (state.data != null) {
                        dateChipsData = DateDurationHelper.getDateDurations(state.data, null, currentTimeZone)
                        userPrefs.edit {
                            putString("website_analytics_start_date", state.data)
                        }
                        initialStartDate = state.data
                        updateData(state.data, currentTime, setUtilityBar)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The custom range is stored as "start|end". For example, "10|20" gives Pair(10, 20) and
     * "abc|20" gives Pair(null, 20). Any other number of parts keeps the last pair held by the
     * view model.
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

        // The utility bar is added on both paths, whether the report is reused or fetched.
        return if(websiteAnalyticsViewModel.trackingReport is DataState.Success && !triggerApiCall) {
            addUtilityBar(setUtilityBar)
            null
        } else {
            addUtilityBar(setUtilityBar)
            // The request runs in the fragment's own IO scope, and the caller awaits the returned
            // Deferred.
            scope.async(Dispatchers.IO) {
                val startDate = data.startDate
                val endDate = data.endDate
                val portalId = Globals.portalId
                val workspaceId = Globals.workspaceId
                val reportType = ReportType.TOTAL_STATS
                val metrics = arrayListOf(Metrics.USERS, Metrics.KNOWN, Metrics.ANONYMOUS)
                val visitorType = websiteAnalyticsSharedViewModel.selectedVisitor
                val returnShowOptionsObject = "true"
                val webAssistantParameter = WebsiteAnalyticsWebAssistantParameter(portalId, workspaceId, startDate, endDate, metricTypes = metrics, reportType = reportType, visitorType = visitorType, returnShowOptionsObject =  returnShowOptionsObject)
                websiteAnalyticsViewModel.getFullTrackingReports(webAssistantParameter)
            }
        }
    }

}
