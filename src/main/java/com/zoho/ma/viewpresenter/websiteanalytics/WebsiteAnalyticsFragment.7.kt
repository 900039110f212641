package com.zoho.ma.viewpresenter.websiteanalytics

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.util.Pair
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.ma.CommonUtil
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.base.WAHelper
import com.zoho.ma.component.chart.helper.WebsiteAnalyticsChartHelper
import com.zoho.ma.databinding.FragmentWebsiteAnalyticsBinding
import com.zoho.ma.kmp.base.DateRangeParameter
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState
import java.util.Locale

class WebsiteAnalyticsFragment : BaseFragment() {
    private var triggerApiCall = false
    private val REPORT_DATE_TIME_TAG = "REPORT_DATE_TIME_TAG"

    lateinit var binding: FragmentWebsiteAnalyticsBinding
    private val userPrefs: SharedPreferences = Globals.userPrefs

    private val userLocale: Locale by lazy { CommonUtil.getLocale(userPrefs) }

    private val visitorMapper by lazy { WAHelper.getVisitors(requireContext()) }

    companion object {
        val VISITOR_TAG = "VISITOR_FILTER"
        val DATE_TAG = "DATE_FILTER"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so a return from the back stack reuses it. isViewInflated
        // then tells later steps that tabs and listeners are already attached and must not be
        // added twice.
        if (::binding.isInitialized) {
            isViewInflated = true
        } else {
            binding = FragmentWebsiteAnalyticsBinding.inflate(layoutInflater, container, false)
            isViewInflated = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A picker restored under REPORT_DATE_TIME_TAG loses its listener, so it is attached again
        // here. Its positive result sets a custom date range.
        if (!isViewInflated) {
            (childFragmentManager.findFragmentByTag(REPORT_DATE_TIME_TAG) as? MaterialDatePicker<Pair<Long, Long>>)
                ?.addOnPositiveButtonClickListener {
                    // A missing start or end of the picked range becomes 0L.
                    getWebsiteAnalyticsSharedViewModel().selectedDate =
                        DateType.CUSTOM(it.first ?: 0L, it.second ?: 0L)
                    // Only the custom type is stored. The picked range itself lives in
                    // selectedDate.
                    userPrefs.edit {
                        putString(
                            "website_analytics_date_filter", WAHelper.getDateType(DateType.Custom()).value
                        )
                        commit()
                    }
                }
            // The owner is the back stack entry, not the view, so this observer lives while the
            // destination stays on the back stack. The guard above keeps it from being registered
            // twice.
            getWebsiteAnalyticsSharedViewModel().filterUpdated.observe(
                findNavController().getBackStackEntry(R.id.websiteAnalyticsFragment)
            ) { property ->
                try {
                    property?.let {
                        // A non-Success state makes this cast throw, which the catch shows as a
                        // full-screen error. A Success holding -1L changes nothing.
                        if ((it.first as DataState.Success<*>).data != -1L) {
                            // Missing bounds default to one month back for the start and to now
                            // for the end.
                            val minDate = it.second?.minimumDate?.getLongFromTimeZoneBased()
                                ?: CommonUtil.getMonthOffsetDate(-1)
                            val maxDate = it.second?.maximumDate?.getLongFromTimeZoneBased()
                                ?: CalendarInstance.timeInMillis
                            getWebsiteAnalyticsSharedViewModel().selectedDate =
                                DateType.CUSTOM(minDate, maxDate, it.second?.filterName)
                            userPrefs.edit {
                                putString(
                                    "website_analytics_date_filter",
                                    WAHelper.getDateType(DateType.Custom()).value
                                )
                                commit()
                            }
                            binding.websiteAnalyticsUtilityBar.setDateHeaderText(getString(R.string.website_analytics_showing_from_data_header))
                        }
                    }
                } catch (exception: Exception) {
                    setFullScreenError(
                        ViewStateHandler(generalFullScreenError = exception.getFullScreenError()),
                        coroutineScope
                    )
                }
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
        // The API is only triggered on a fresh creation. It is not triggered on a restore or when
        // the view is reused.
        triggerApiCall = savedInstanceState == null && !isViewInflated
        // Clearing the value re-notifies the observer with null, which it ignores. An old filter
        // result is therefore not applied again.
        getWebsiteAnalyticsSharedViewModel().filterUpdated.value = null
        // "NULL" is passed when no visitor filter is stored.
        getWebsiteAnalyticsSharedViewModel().selectedVisitor =
            WAHelper.getVisitorType(
                userPrefs.getString("website_analytics_visitor_filter", "NULL") ?: "NULL"
            )
        // With no stored date filter the utility bar shimmers. Otherwise the stored type becomes
        // the selected date.
        userPrefs.getString("website_analytics_date_filter", null)?.let {
            getWebsiteAnalyticsSharedViewModel().selectedDate = WAHelper.getDateType(it)

        } ?: binding.websiteAnalyticsUtilityBar.setShimmer(true)
        addToolBarAlphaOffsetListener()
        binding.newVsReturningCardView.setText(requireContext().getString(R.string.new_vs_returning_visitors))
        binding.errorStateView.setOnRefreshClickListener {
            // Each retry recomputes the range from the current selection. Both ends must be
            // Strings or the casts throw.
            val dateRange = getStartEndDateForCustomRange()
            fetchDataFromNetWork(
                !isViewInflated,
                dateRange.first as String,
                dateRange.second as String
            )
        }
        val dateRange = getStartEndDateForCustomRange()
        // The first argument is true only when the view was inflated in this call.
        fetchDataFromNetWork(
            !isViewInflated, dateRange.first as String, dateRange.second as String
        )

    }

    override fun setInsets() {
        super.setInsets()
        binding.rootLayout.doOnApplyWindowInsets { _, insets, initialState ->
            binding.toolbar.updatePadding(top = initialState.paddings.top)
            binding.errorStateView.updatePadding(
                bottom = insets.navigationInsets.bottom + initialState.paddings.bottom
            )
        }
    }

    private fun addTabsToStatsDay() {
        if (!isViewInflated) {
            binding.statsByDaysTab.apply {
                addTabs(tabs = listOf("Avg. visits", "Contacts gen.", "Visitor peak hrs"))
                setOnTabClickListener {
                    // The peak-hours tab leaves the selected tab and the charts as they are.
                    if (it.id.toInt() != WAHelper.TAB_PEAK_HOURS) {
                        getWebsiteAnalyticsViewModel().selectedStatsByDaysTab = it.id
                        setStatsByDayPartsData(it.id, getWebsiteAnalyticsViewModel().statsByTimeAverageVisits)
                        setStatsByDayPartsData(it.id, getWebsiteAnalyticsViewModel().statsByTimeAverageContactsGenerated)
                    }
                }
            }
        }
        // This runs on every view creation because the alignment is not kept with the reused tabs.
        binding.statsByDaysTab.setTextAlignment(WAHelper.TAB_PEAK_HOURS, TextView.TEXT_ALIGNMENT_CENTER)
        refreshBottomStats()
    }

    private fun addTabsToStatsOverTime() {
        binding.statsOnOverTimeTab.apply {
            if(!isViewInflated){
                addTabs(tabs = listOf("Visits", "Contacts generated"))
                setOnTabClickListener {
                    getWebsiteAnalyticsViewModel().selectedStatsOverTimeTab = it.id
                    refreshStatsOverTimeGraph()
                }
            }

        }
    }

    private fun setLocationTab() {
        binding.statsLocationTab.apply {
            if(!isViewInflated) {
                addTabs(tabs = listOf("Visits by countries", "Visits by cities"))
                setOnTabClickListener {
                    getWebsiteAnalyticsViewModel().selectedStatsByLocationTab = it.id
                    setStatsByLocationChart()
                }
            }

        }
    }

    fun setStatsByDaysChart() {
        // A tab is drawn only once its data has settled as Success or FullScreenError. Indices
        // other than 0 and 1 draw nothing.
        if (getWebsiteAnalyticsViewModel().selectedStatsByDaysTab == 0 && (getWebsiteAnalyticsViewModel().statsByTimeAverageVisits is DataState.Success || getWebsiteAnalyticsViewModel().statsByTimeAverageVisits is DataState.FullScreenError)) {
            setStatsByDayPartsData(0, getWebsiteAnalyticsViewModel().statsByTimeAverageVisits)
        } else if (getWebsiteAnalyticsViewModel().selectedStatsByDaysTab == 1 && (getWebsiteAnalyticsViewModel().statsByTimeAverageContactsGenerated is DataState.Success || getWebsiteAnalyticsViewModel().statsByTimeAverageContactsGenerated is DataState.FullScreenError)) {
            setStatsByDayPartsData(
                1, getWebsiteAnalyticsViewModel().statsByTimeAverageContactsGenerated
            )
        }
    }

    fun setStatsByLocationChart() {
        if (getWebsiteAnalyticsViewModel().statsLocation is DataState.Success || getWebsiteAnalyticsViewModel().statsLocation is DataState.FullScreenError) {
            setLocationChartBasedOnSelectedText()
        }
    }

    fun showShimmer() {
        // Showing the shimmer also marks that an API call is due, and it clears the location
        // history.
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
        getCampaignSharedViewModel().locationHistoryList = arrayListOf()
    }

    private suspend fun getContactsGenerated(data: DateDurationData) =
        getSuspendApiCall(getWebsiteAnalyticsViewModel().contactsGenerated) {
            getWebsiteAnalyticsViewModel().getGeneratedLeadsCount(
                DateRangeParameter(
                    Globals.portalId, Globals.workspaceId,
                    data.startDate, data.endDate
                )
            )
        }
}
