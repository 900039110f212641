/*
 * Renders the expense-distribution state: success passes the channel details, null when the data
 * is null, to the distribution setter; a full-screen error hides the shimmer and the sheet and
 * shows the state's error; other states change nothing.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.datamodel.BudgetExpenseDistribution
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.viewpresenter.DataState

internal fun PlannerBudgetFragment.showExpenseDistributionState(expenseDistribution: DataState<BudgetExpenseDistribution>) {
    when (expenseDistribution) {
        is DataState.Success -> {
            setBudgetExpenseDistributionData(expenseDistribution.data?.channelDetails)
        }
        is DataState.FullScreenError -> {
            binding.expenseShimmmerLayout.gone()
            binding.sheet.gone()
            // Unlike the budget-detail path, no connectivity check is made before showing this
            // error.
            binding.expenseErrorContainer.showError(expenseDistribution.toEmptyStateData())
        }
        else -> {}
    }
}
