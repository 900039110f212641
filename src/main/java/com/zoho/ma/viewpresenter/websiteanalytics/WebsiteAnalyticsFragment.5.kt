package com.zoho.ma.viewpresenter.websiteanalytics

import android.content.SharedPreferences
import android.os.Parcel
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.WAHelper
import com.zoho.ma.component.UtilityBar
import com.zoho.ma.component.chart.TabViewPagerCardView
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.component.chart.helper.WebsiteAnalyticsChartHelper
import com.zoho.ma.databinding.FragmentWebsiteAnalyticsBinding
import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import com.zoho.ma.kmp.websiteanalytics.constants.VisitorType
import com.zoho.ma.ktextensions.LocalDateTimeHelper
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.filter.FilterDataModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebsiteAnalyticsFragment : BaseFragment() {

    lateinit var binding: FragmentWebsiteAnalyticsBinding

    private val userPrefs: SharedPreferences

    private var dateChipsData: ArrayList<DateDurationData>

    private val REPORT_DATE_TIME_TAG: String

    private fun setLocationTab() {
        val tabViewPagerInteractionListener =
            object : TabViewPagerCardView.ViewPagerInteractionListener {
                // Position 0 is contacts and any other position is sessions; this must stay in
                // line with the tab count of 2.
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
        binding.statsByLocationCardView.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // A null tab falls back to position 0, the contacts tab.
                websiteAnalyticsViewModel.selectedLocationTab = p0?.position ?: 0
                setStatsByLocationChart()
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

        })
    }

    internal fun setStatsByDayPartsData(
        index: Int,
        dayRecord: DataState<List<StatsByDaysModelItem>>
    ) {
        // One chart fragment per index, keyed by STATS_DAY_PARTS combined with the index.
        binding.statsByDayContainer.getFragment(
            (WebsiteAnalyticsChartHelper.STATS_DAY_PARTS + index).toString(), this
        ) { fragment ->
            when (dayRecord) {
                is DataState.Success -> {
                    if (dayRecord.data.isNullOrEmpty()) {
                        fragment.showNoDataError()
                    } else if (fragment.stateViews != null) {
                        fragment.hideReportView()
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
            // The shimmer is hidden after every outcome, including errors and empty data.
            fragment.hideShimmerView()
        }
        // The pager is moved only when it is not already on the stored tab, so the user's last tab
        // is restored without a redundant page change.
        if (binding.statsByDayContainer.viewPager.currentItem != websiteAnalyticsViewModel.selectedStatsByDaysTab) {
            binding.statsByDayContainer.updatePosition(websiteAnalyticsViewModel.selectedStatsByDaysTab)
        }
    }

    private suspend fun setStatsOverTime() {
        withContext(Dispatchers.Main) {

        }
    }

    private fun setUtilityBar() {
        val visitorFilter = UtilityBar.FilterChipData(
            VISITOR_TAG,
            visitorMapper[websiteAnalyticsSharedViewModel.selectedVisitor.name].orEmpty(),
            isCancelable = false
        )
        val dateText: String?
        if (websiteAnalyticsSharedViewModel.selectedDate == DateDuration.CUSTOM_RANGE) {
            val preference = filterPreference
            // A custom range with no stored millis falls back to the mapped label; otherwise the
            // stored range is shown as text.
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
            isCancelable = false,
            icon = if (websiteAnalyticsSharedViewModel.selectedDate == DateDuration.CUSTOM_RANGE) R.drawable.calendar_16 else null
        )
        val chips = arrayListOf<UtilityBar.FilterChipData>(visitorFilter, dateFilter)
        val appliedFilters = ArrayList<String>()
        // VisitorType.NULL means no visitor filter, so the chip is marked applied only for a real
        // visitor type.
        if (websiteAnalyticsSharedViewModel.selectedVisitor != VisitorType.NULL) {
            appliedFilters.add(VISITOR_TAG)
        }
        // The date chip is marked applied only when the selection differs from the default
        // duration.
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
                        visitorMapper.map { entry ->
                            (list.add(
                                FilterDataModel(
                                    entry.value,
                                    entry.key
                                )
                            ))
                        }
                        websiteAnalyticsSharedViewModel.setVisitorsList(list)
                        findNavController().navigate(NavGraphDirections.filterBottomSheetAction())
                    } else if (filterName == DATE_TAG) {
                        // The currently selected duration is listed first; the loop below then
                        // appends the rest in dateChipsData order.
                        val selectedDateTemp =
                            dateChipsData.find { it.duration == websiteAnalyticsSharedViewModel.selectedDate }
                        val list = arrayListOf<FilterDataModel>()
                        if (selectedDateTemp != null) {
                            // Durations missing from filterMapper show "-" as their title.
                            val title = filterMapper[selectedDateTemp.duration] ?: "-"
                            val subtitle = selectedDateTemp.duration.name
                            list.add(FilterDataModel(title, subtitle))
                        }
                        dateChipsData.forEach { chip ->
                            val title = filterMapper[chip.duration] ?: "-"
                            val subtitle = chip.duration.name
                            // Skipping entries already present relies on FilterDataModel equality,
                            // so the selected duration appears once, at the top, instead of twice.
                            if (!list.contains(FilterDataModel(title, subtitle))) list.add(
                                FilterDataModel(
                                    filterMapper[chip.duration] ?: "-",
                                    chip.duration.name
                                )
                            )
                        }
                        websiteAnalyticsSharedViewModel.setDatesList(list)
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

    private fun showMaterialDatePicker(startDate: String) {
        val tag = REPORT_DATE_TIME_TAG
        val materialDatePicker =
            childFragmentManager.findFragmentByTag(tag) as? MaterialDatePicker<*>
        // A picker already showing under this tag is reused rather than stacked, so repeated chip
        // taps open only one dialog.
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
            val calendar = Calendar.getInstance()
            // Calendar month is zero-based, so monthValue is shifted by one; the seconds are set
            // to 0, giving 00:00:00 on the start date in the Calendar's own zone.
            calendar[zonedDateTime.year, zonedDateTime.monthValue - 1, zonedDateTime.dayOfMonth, 0, 0] =
                0
            val startTime = calendar.timeInMillis
            // Today's date is read in the stored time zone, the same zone used to parse startDate.
            zonedDateTime = LocalDateTimeHelper.getCurrentMillisWithDate(selectedTimeZone)!!
            val endCalendar =
                Calendar.getInstance()
            // Upper bound is 23:59:59 of today, so every moment of the current day passes the
            // validator below.
            endCalendar[zonedDateTime.year, zonedDateTime.monthValue - 1, zonedDateTime.dayOfMonth, 23, 59] =
                59
            val endTime = endCalendar.timeInMillis
            val constraintsBuilderRange =
                CalendarConstraints.Builder()
            // Only days between the start date and today can be picked
            val calenderConstraints = object : CalendarConstraints.DateValidator {
                // Both ends are inclusive, so the start day and today can both be picked.
                override fun isValid(date: Long) = date in startTime..endTime

                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                }
            }
            constraintsBuilderRange.setValidator(calenderConstraints)
            constraintsBuilderRange.setStart(startTime).setEnd(endTime)
            builder.setCalendarConstraints(constraintsBuilderRange.build())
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
                        // Cancelling restores the date filter saved under
                        // "website_analytics_date_filter"; with nothing saved, selectedDate keeps
                        // its current value.
                        this.addOnNegativeButtonClickListener {
                            userPrefs
                                .getString("website_analytics_date_filter", null)?.let {
                                    websiteAnalyticsSharedViewModel.selectedDate =
                                        WAHelper.getDateType(it)
                                }
                        }
                    }
            picker.show(childFragmentManager, tag)
        }
    }

    companion object {
        val VISITOR_TAG = "visitor"
        val DATE_TAG = "date"
    }
}
