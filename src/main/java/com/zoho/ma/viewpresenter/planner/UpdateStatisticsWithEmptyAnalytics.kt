/*
 * Refreshes the fragment's statistics using default-constructed analytics, with the second
 * argument set to true.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics

fun updateStatisticsWithEmptyAnalytics(fragment: PlannerReportFragment) {
    fragment.updateStatistics(PlannerReportAnalytics(), true)
}
