package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.viewpresenter.DataState

/**
 * The total count of the activity statuses; 0.0 when no activity has been recorded yet or no list
 * was returned.
 */
internal val List<LabelWithPercentageViewItem>?.deliverability: Double
    get() = this?.sumOf { it.count.toDoubleOrNull() ?: 0.0 } ?: 0.0

/**
 * Shows the activity status widget for the integration state: the chart once there is activity,
 * the no-report view while the first mail is not yet opened, and by default what the stored state
 * holds (its error, if it failed).
 */
internal fun PlannerReportFragment.setTxnDashboardVisibility(
    status: IntegrationStatus,
    activityStatus: ArrayList<LabelWithPercentageViewItem>?
) {
    when (status) {
        IntegrationStatus.INTEGRATION_SUCCESS -> applyConsolidatedActivityStatus(DataState.Success(activityStatus))
        IntegrationStatus.FIRST_MAIL_NOT_OPEN -> binding.consolidatedActivityStatus.showNoReportView()
        IntegrationStatus.DEFAULT -> applyConsolidatedActivityStatus(plannerDetailViewModel.activityStatus)
    }
}
