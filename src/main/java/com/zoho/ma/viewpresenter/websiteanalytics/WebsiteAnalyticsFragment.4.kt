package com.zoho.ma.viewpresenter.websiteanalytics

import android.content.Context
import android.view.View
import android.view.WindowInsets
import androidx.core.content.edit
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.datepicker.v_2
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.chart.helper.WebsiteAnalyticsChartHelper
import com.zoho.ma.data.sms.LocationHistory
import com.zoho.ma.databinding.FragmentWebsiteAnalyticsBinding
import com.zoho.ma.kmp.base.DateRangeParameter
import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.LocalDateTimeHelper
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import g4.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

class WebsiteAnalyticsFragment : BaseFragment() {
    private lateinit var binding: FragmentWebsiteAnalyticsBinding

    private val websiteAnalyticsViewModel by viewModels<WebsiteAnalyticsViewModel>()
    private val websiteAnalyticsSharedViewModel by activityViewModels<WebsiteAnalyticsSharedViewModel>()

    private var triggerApiCall = false

    private var initialStartDate: String? = null

    private val userPrefs by lazy {
        requireActivity().getSharedPreferences(
            Globals.currentUser?.zuid,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Jobs launched through getSuspendApiCall resume on the main thread, so their blocks may touch
     * views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val userLocale: Locale by lazy { Locale.getDefault() }

    /**
     * Insertion order is kept, so visitor entries stay in the order they were added.
     */
    private val visitorMapper: LinkedHashMap<String, String> by lazy { LinkedHashMap<String, String>() }

    private val sessions: String by lazy { resources.getString(R.string.label_sessions) }

    private fun getStatsOverTimeContactsGenerated(
        startDate: String,
        endDate: String,
    ) = getSuspendApiCall(
        websiteAnalyticsViewModel.statsOverTimeContactsGenerated,
        {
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

    private fun getStringFromMillis(millis: Long): String {
        // The pattern carries no zone or fraction, so the text is in the device's local time to
        // the second.
        return LocalDateTimeHelper.getFormattedDateFromMillis(millis, "yyyy-MM-dd'T'HH:mm:ss")
    }

    // Skips the call when the data is already there or the view is inflated, unless a refresh is forced.
    private fun <T> getSuspendApiCall(
        state: DataState<T>,
        block: suspend () -> DataState<out Any>,
    ): Job? {
        // Because && binds tighter than ||, this reads as !triggerApiCall && (Success ||
        // inflated). Once triggerApiCall is true, every call is launched. A skipped call returns
        // null instead of a Job.
        if ((state is DataState.Success && !triggerApiCall) || isViewInflated() && !triggerApiCall) {
            return null
        }
        return scope.launch { block() }
    }

    private fun onDateRangePositiveClick(picker: v_2<*>, selection: b_2<Long, Long>) {
        val rangeSelector = picker.j()
        // The range is read from the picker's own selector rather than from the selection
        // argument.
        addPositiveButtonForDateTimePicker(b_2(rangeSelector.m, rangeSelector.p))
    }

    private fun onFilterSelected(tag: String?) {
        if (tag != null) {
            // The custom range only saves the visitor filter here. The date range itself comes
            // back through onDateRangePositiveClick once the picker is confirmed. initialStartDate
            // must be set before this branch runs, or the !! throws.
            if (tag == DATE_TAG && websiteAnalyticsSharedViewModel.selectedDate == DateDuration.CUSTOM_RANGE) {
                userPrefs.edit {
                    putString(
                        "website_analytics_visitor_filter",
                        websiteAnalyticsSharedViewModel.selectedVisitor.name
                    )
                }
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
                        getFilterMapper()[websiteAnalyticsSharedViewModel.selectedDate],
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
                // Both filters are saved together so the visitor and date choices are restored as
                // a pair.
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
                // Choosing a preset date or a visitor drops any earlier custom range, so the next
                // fetch uses the preset rather than the old dates.
                websiteAnalyticsViewModel.lastSelectedCustomDates = null
                fetchDataFromNetWork(false)
            }
        }
    }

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

    private fun saveFilterPreference() {
        userPrefs.edit {
            putString(
                "website_analytics_custom_range_filter",
                "${websiteAnalyticsViewModel.lastSelectedCustomDates?.a}|${websiteAnalyticsViewModel.lastSelectedCustomDates?.b}"
            )
        }
    }

    private fun applyWindowInsets(
        binding: FragmentWebsiteAnalyticsBinding,
        view: View,
        windowInsets: WindowInsets,
        padding: InitialPadding,
    ) {
        binding.rootLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
        binding.scrollView.updatePadding(
            bottom = resources.getDimensionPixelSize(R.dimen.bottom_nav_height) +
                (ViewUtils.dpToPx(50) + windowInsets.systemWindowInsetBottom)
        )
    }

    private fun setLocationChartBasedOnSelectedText() {
        val state = websiteAnalyticsViewModel.statsLocation
        val listOfLeadsLocationHistory = arrayListOf<LocationHistory>()
        val listOfSessionsLocationHistory = arrayListOf<LocationHistory>()
        when (state) {
            is DataState.Success -> {
                // Each location row feeds two tabs, one counting leads and one counting sessions.
                // A missing dimension is labelled "-" and a missing count becomes 0.0.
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
                            iso = it.countryCode,
                            region = it.primaryDimension,
                            visits = it.leadsCount
                        )
                    )
                    listOfSessionsLocationHistory.add(
                        LocationHistory(
                            iso = it.countryCode,
                            region = it.primaryDimension,
                            visits = it.sessions
                        )
                    )
                }
                // The leads tab uses the LOCATION_STATS key and the sessions tab uses
                // LOCATION_STATS + 1. Both keys must match the ones used in the error branch.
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
                ) { state.handleFullScreenErrorResponse() }
                binding.statsByLocationCardView.getFragment(
                    (WebsiteAnalyticsChartHelper.LOCATION_STATS + 1L).toString(),
                    this
                ) { state.handleFullScreenErrorResponse() }
            }

            else -> {}
        }
        // The saved tab is reapplied only when the pager is elsewhere, which avoids a redundant
        // position update.
        if (binding.statsByLocationCardView.viewPager.currentItem != websiteAnalyticsViewModel.selectedLocationTab) {
            binding.statsByLocationCardView.updatePosition(websiteAnalyticsViewModel.selectedLocationTab)
        }
    }

    private fun setLocationSessionsChart(
        fragment: TabViewPagerFragment,
        locationRows: ArrayList<TabViewPagerFragment.Row>,
        listOfLocationHistory: ArrayList<LocationHistory>,
    ) {
        fragment.apply {
            setData(locationRows)
            mapViewState =
                mapViewState.copy(
                    mapType = TabViewPagerFragment.MapViewType.US,
                    mapHighlightedRegions = listOfLocationHistory
                )
            needTableView = true
            commitView()
        }
    }
}
