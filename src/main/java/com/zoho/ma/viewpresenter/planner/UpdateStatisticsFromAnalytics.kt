/*
 * Passes loaded analytics to the fragment's statistics update, leaving its second argument at the
 * default.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics

fun updateStatisticsFromAnalytics(fragment: PlannerReportFragment,data: PlannerReportAnalytics) {
    fragment.updateStatistics(data)
}
