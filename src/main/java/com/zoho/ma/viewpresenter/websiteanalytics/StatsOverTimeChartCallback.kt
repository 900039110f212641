/*
 * Draws the stats-over-time line chart into a tab fragment from two ViewModel results: visitor
 * counts over time and contacts generated per date. Each successful result becomes chart entries
 * with a time or date as x and a count as y. A FullScreenError in both results shows the
 * full-screen error, and success without entries shows the no-data state. In all other cases, it
 * builds a 250 dp line chart, fills in four series and adds matching legends.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.charts.model.data.Entry
import com.zoho.ma.R
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.component.chart.helper.WebsiteAnalyticsChartHelper
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment

class StatsOverTimeChartCallback(
    private val websiteFragment : WebsiteAnalyticsFragment
) : (TabViewPagerFragment) -> Unit {
    override fun invoke(fragment : TabViewPagerFragment) {
        val totalVisitors = websiteFragment.websiteAnalyticsViewModel.statsOverTime
        val contactsGenerated = websiteFragment.websiteAnalyticsViewModel.statsOverTimeContactsGenerated
        val contactsGeneratedEntries = ArrayList<Entry>()
        val totalVisitorsEntries = ArrayList<Entry>()
        val knownVisitorsEntries = ArrayList<Entry>()
        val anonymousVisitorsEntries = ArrayList<Entry>()
        // This flag tells the contacts branch whether both reports failed.
        var totalVisitorsError = false

        // A state that is neither Success nor FullScreenError, such as loading, adds no entries
        // and sets no error flag.
        if (totalVisitors is DataState.Success) {
            fragment.hideShimmerView()
            // A null list adds nothing, and a null time or count becomes 0.0, so a record with
            // time 5 and null users gives Entry(5.0, 0.0).
            totalVisitors.data?.forEach {
                totalVisitorsEntries.add(
                    Entry(
                        it.time?.toDouble() ?: 0.0, it.users?.toDouble() ?: 0.0
                    )
                )
                knownVisitorsEntries.add(
                    Entry(
                        it.time?.toDouble() ?: 0.0, it.known?.toDouble() ?: 0.0
                    )
                )
                anonymousVisitorsEntries.add(
                    Entry(
                        it.time?.toDouble() ?: 0.0, it.anonymous?.toDouble() ?: 0.0
                    )
                )
            }
        } else if (totalVisitors is DataState.FullScreenError) {
            totalVisitorsError = true
        }

        if (contactsGenerated is DataState.Success) {
            fragment.hideShimmerView()
            contactsGenerated.data?.forEach {
                contactsGeneratedEntries.add(
                    Entry(
                        it.date?.toDouble() ?: 0.0, it.leadsCount?.toDouble() ?: 0.0
                    )
                )
            }
        } else if (contactsGenerated is DataState.FullScreenError) {
            // The shimmer is hidden even when only the contacts report failed, and if the visitors
            // report succeeded the chart below is still drawn from its entries.
            fragment.hideShimmerView()
            // The full-screen error is shown only when both reports failed
            if (totalVisitorsError) fragment.showError(contactsGenerated)
        }

        // This runs when at least one report succeeded, and the series of a failed report stay
        // empty in the chart.
        if (totalVisitors is DataState.Success || contactsGenerated is DataState.Success) {
            // Successful results may still carry null or empty lists, and then the no-data state
            // replaces the chart.
            if (contactsGeneratedEntries.isEmpty() && totalVisitorsEntries.isEmpty() && knownVisitorsEntries.isEmpty() &&
                anonymousVisitorsEntries.isEmpty()
            ) {
                fragment.showNoDataError()
                return
            }
            // The chart height is 250 dp, converted to pixels for the current device.
            val chartObj = MAChartHelper.createChartInFrameLayout(
                fragment, websiteFragment.requireContext(), ViewUtils.dpToPx(250)
            )

            MAChartHelper.initLineChart(websiteFragment.requireContext(), chartObj, websiteFragment.userLocale)

            // The series follow the same order as the legends added below: contacts, total, known,
            // anonymous.
            WebsiteAnalyticsChartHelper.setStatsOverTimeChart(
                websiteFragment.requireContext(), chartObj, contactsGeneratedEntries,
                totalVisitorsEntries, knownVisitorsEntries, anonymousVisitorsEntries
            )
            fragment.setHorizontalFlow()
            fragment.addLegends(
                arrayListOf(
                    TabViewPagerFragment.LegendDetail(
                        "Contacts Generated",
                        R.color.ref_green_500
                    ),
                    TabViewPagerFragment.LegendDetail(
                        "Total Visitors",
                        R.color.ref_indigo_500
                    ),
                    TabViewPagerFragment.LegendDetail(
                        "Known Visitors",
                        R.color.ref_yellow_500
                    ),
                    TabViewPagerFragment.LegendDetail(
                        "Anonymous Visitors",
                        R.color.ref_brown_500
                    )
                )
            )
            // The shimmer is hidden once more after the chart and legends are in place.
            fragment.hideShimmerView()
        }

    }
}
