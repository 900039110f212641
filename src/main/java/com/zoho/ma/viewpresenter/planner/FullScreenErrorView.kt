/*
 * Shows a failed report-analytics result as an error on the engagement card.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

private inline fun PlannerDetailFragment.showEngagementError(reportAnalytics: DataState<PlannerReportAnalytics>) {
    // Callers must pass a FullScreenError or the cast throws; the flag is true only for a
    // NoPrivilegeError.
    binding.engagementCardView.showError(
        (reportAnalytics as DataState.FullScreenError).toEmptyStateData(),
        reportAnalytics is NoPrivilegeError
    )
}
