/*
 * Calls the stats card's getFragment with the stats-over-time chart key, the analytics fragment,
 * and a StatsOverTimeChartCallback bound to that fragment.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import kotlinx.coroutines.CoroutineScope
import com.zoho.ma.component.chart.helper.WebsiteAnalyticsChartHelper

class SetStatsOverTimeMainThreadUpdate(private val fragment : WebsiteAnalyticsFragment) {
    suspend fun CoroutineScope.invoke() {
        fragment.binding.apply {
            statsCardView.getFragment(
                WebsiteAnalyticsChartHelper.STATS_OVER_TIME.toString(),
                fragment, StatsOverTimeChartCallback(fragment)
            )
        }
    }
}
