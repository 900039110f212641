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

class WebsiteAnalyticsFragment : BaseFragment() {

    val websiteAnalyticsViewModel: WebsiteAnalyticsViewModel by viewModel()

    private val websiteAnalyticsSharedViewModel: WebsiteAnalyticsSharedViewModel by activityViewModels()

    private var triggerApiCall = true

    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    lateinit var binding: FragmentWebsiteAnalyticsBinding
    private var dateChipsData: ArrayList<DateDurationData> = ArrayList()
    private var initialStartDate: String? = null

    /**
     * Work launched here runs off the main thread, so any view access must switch back to
     * Dispatchers.Main.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val sessions: String by lazy { resources.getString(R.string.stats_sessions) }

    private val contactsGenerated: String by lazy {
        resources.getString(R.string.stats_contacts_generated)
    }

    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModels()

    private val REPORT_DATE_TIME_TAG = "REPORT_DATE_TIME_DIALOG"

    /**
     * Uses the first locale of the current configuration.
     */
    private val userLocale: Locale by lazy { resources.configuration.locales[0] }

    private val filterMapper by lazy { HashMap<String, String>() }

    private val visitorMapper by lazy { HashMap<String, String>() }

    companion object {
        val VISITOR_TAG = "visitor"
        val DATE_TAG = "date"
    }

    private fun addTabsToStatsOverTime() {
        binding.statsCardView.setData(
            context = this,
            height = ViewUtils.dpToPx(300),
            tabItemList = WebsiteAnalyticsChartHelper.STATS_OVER_TIME,
            idList = WebsiteAnalyticsChartHelper.WAViewPagerIds
        )
    }

    private fun addTabsToStatsDay() {
        val interactionListener = object : TabViewPagerFragment.InteractionListener {}
        binding.statsByDayContainer.setData(
            this,
            ViewUtils.dpToPx(300), WebsiteAnalyticsChartHelper.STATS_DAY_PARTS,
            WebsiteAnalyticsChartHelper.WAViewPagerIds,
            viewPagerInteractionListener = interactionListener
        )
        binding.statsByDayContainer.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0.
                val tabPosition = tab?.position ?: 0
                // The view model is updated before redrawing so the chart reads the newly selected
                // tab.
                websiteAnalyticsViewModel.setSelectedStatsByDaysTab(tabPosition)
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
     * View setup runs on the main thread because callers may run on the IO-backed scope; nothing
     * happens when the flag is false.
     */
    private suspend fun addUtilityBar(shouldSetUpUtilityBar: Boolean) {
        if (shouldSetUpUtilityBar)
            withContext(Dispatchers.Main) {
                setUtilityBar()
            }
    }


    private fun addPositiveButtonForDateTimePicker(selection: Pair<Long, Long>?) {
        // Acts only when both ends of the range are present; a null selection or a missing end
        // leaves filters, preferences and data untouched.
        val positiveButtonClicked = selection?.first != null && selection.second != null
        if (positiveButtonClicked) {
            websiteAnalyticsViewModel.setLastSelectedCustomDates(selection)

            val requiredFromDate = LocalDateTimeHelper.getFormattedDateFromMillis(selection.first)
            val requiredToDate = LocalDateTimeHelper.getFormattedDateFromMillis(selection.second)

            val stringifiedSelectedDate = convertMillisToString(Pair(selection.first, selection.second))

            binding.websiteAnalyticsUtilityBar.setFilterDetails(
                DATE_TAG,
                stringifiedSelectedDate,
                true, true, false, R.drawable.calendar_16
            )

            // The selected date must be set to CUSTOM_RANGE first, because the preference below
            // stores the name read back from the shared view model.
            websiteAnalyticsSharedViewModel.setSelectedDate(DateDuration.CUSTOM_RANGE)
            userPrefs.edit {
                putString("website_analytics_date_filter", websiteAnalyticsSharedViewModel.getSelectedDate()?.name)
            }
            saveFilterPreference()
            showShimmer()
            val eventProperties = HashMap<String, String>()
            eventProperties[CustomProperties.OPTION] = "CUSTOM_RANGE"
            EventsUtil.addEvent(Group.WEBSITE_ANALYTICS, Event.TIME_DURATION_SWITCHED, eventProperties)

            fetchDataFromNetWork(false, requiredFromDate, requiredToDate)
        }
    }

    /**
     * Only the custom range entry is removed; the stored "website_analytics_date_filter" value is
     * kept.
     */
    private fun clearCustomFilter() {
        userPrefs.edit {
            remove("website_analytics_custom_range_filter")
        }
    }


    private fun convertMillisToString(dateRangeSelection: Pair<Long, Long>): String {
        val formattedDate = StringBuilder()
        val startDate =
            LocalDateTimeHelper.getFormattedDateFromMillis(dateRangeSelection.first, "MMM dd, yyyy")
        val endDate = LocalDateTimeHelper.getFormattedDateFromMillis(dateRangeSelection.second, "MMM dd, yyyy")

        formattedDate.append(startDate)

        // Comparison is on the formatted strings, so two instants on the same calendar day show
        // one date instead of "X to X".
        if (startDate != endDate) {
            formattedDate.append(" to ")
                .append(endDate)
        }

        return formattedDate.toString()
    }

}
