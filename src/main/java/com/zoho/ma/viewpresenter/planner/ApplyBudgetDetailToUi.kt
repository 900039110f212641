/*
 * Renders a budget-detail state on the fragment: success data goes to updateData, a full-screen
 * error replaces the content with an error view, and any other state changes nothing.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.datamodel.Budget
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.viewpresenter.DataState

internal fun PlannerBudgetFragment.applyBudgetDetailToUi(budgetDetail: DataState<Budget>) {
    when (budgetDetail) {
        is DataState.Success -> updateData(budgetDetail.data)
        is DataState.FullScreenError -> {
            binding.budgetContentGroup.gone()
            // Connectivity is checked when the error is shown, so with no active network the
            // no-network message replaces the state's own error.
            if (requireContext().hasActiveNetwork()) {
                binding.errorStateView.showError(budgetDetail.toEmptyStateData())
            } else {
                binding.errorStateView.setNoNetworkError()
            }
        }
        else -> {
        }
    }
}
