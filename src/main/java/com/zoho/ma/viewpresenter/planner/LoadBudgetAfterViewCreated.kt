/*
 * Fills the budget screen after its view exists, in a fixed order: expense distribution, chart,
 * budget details, then axes.
 */
package com.zoho.ma.viewpresenter.planner

import android.os.Bundle

import com.zoho.ma.viewpresenter.DataState

import kotlinx.coroutines.delay

internal suspend fun PlannerBudgetFragment.loadBudgetAfterViewCreated(
    savedInstanceState: Bundle?
) {
    // The half-second pause happens only on a first creation; when restoring from saved state
    // everything loads at once.
    if (savedInstanceState == null) {
        delay(500L)
    }
    updateExpenseDistribution()
    createChart()
    val state = plannerDetailViewModel.budgetDetail
    // Only success or full-screen-error states from the detail view model are rendered; otherwise
    // the shared view model's budget is shown.
    if (state is DataState.Success || state is DataState.FullScreenError) {
        updateBudgetDetailInUi(state)
    } else {
        updateData(plannerSharedViewModel.budgetDetail)
    }
    createAxis()
}
