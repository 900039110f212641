/*
 * Renders the consolidated activity status state into its binding view: a non-empty successful
 * list becomes animated content, and a full-screen error becomes an error view.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.viewpresenter.DataState

fun PlannerReportFragment.applyConsolidatedActivityStatus(
    state: DataState<ArrayList<LabelWithPercentageViewItem>>
) {
    when (state) {
        is DataState.Success -> {
            val data = state.data

            // A null list and an empty list both show the no-report view, while loading and other
            // states leave the view as it is.
            if (!data.isNullOrEmpty()) {
                binding.consolidatedActivityStatus.showContentView(
                    statData = data,
                    isAnimate = true
                )
            } else {
                binding.consolidatedActivityStatus.showNoReportView()
            }
        }

        is DataState.FullScreenError -> {
            binding.consolidatedActivityStatus.showError(
                state.toEmptyStateData()
            )
        }

        else -> Unit
    }
}
