/*
 * Renders the budget card once the budget load settles. On success it hides the shimmer, fills the
 * chart to the expense-to-budget percentage, stores the budget in the shared view model and makes
 * the card open budget details. On a full-screen error it swaps the chart for the error container.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.datamodel.Budget
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState

fun PlannerDetailFragment.updateBudgetDataOnMain(budgetDeferredResponse: DataState<Budget>?, budgetDataState: DataState<Budget?>) {
	// Only the deferred response's type picks the branch; the values shown come from
	// budgetDataState, and any other state leaves the views unchanged.
	when (budgetDeferredResponse) {
		is DataState.Success -> {
			val budgetResponse = budgetDataState.data
			// Missing or unparseable amounts count as 0.
			val totalBudget = budgetResponse?.budgetAnalytics?.totalBudget?.toFloatOrNull() ?: 0F
			val totalExpense = budgetResponse?.budgetAnalytics?.totalExpense?.toFloatOrNull() ?: 0F

			binding.budgetShimmerLayout.gone()
			binding.budgetChart.visible()
			// Percentage capped at 100: expense 30 of budget 120 gives 25, and 150 of 100 gives
			// 100. Zero over zero is NaN and becomes 0, while a positive expense over a zero
			// budget is infinite and caps to 100.
			setData(if ((totalExpense / totalBudget) * 100 > 100) 100F else ((totalExpense / totalBudget) * 100).takeUnless { it.isNaN() } ?: 0F)
			binding.costPerGroup.visible()
			plannerSharedViewModel.budgetDetail = budgetDataState.data
			binding.budgetCardView.setOnClickListener(BudgetDetailClickListener(this))
			binding.totalBudgetValue.setText(budgetResponse?.budgetAnalytics?.totalBudgetFormatted)
			binding.totalExpenseCount.setText(budgetResponse?.budgetAnalytics?.totalExpenseFormatted)
			binding.headerView.showChevron()
		}

		is DataState.FullScreenError -> {
			binding.budgetChart.gone()
			binding.budgetShimmerLayout.gone()
			binding.budgetErrorContainer.visible()
			with(binding.budgetErrorContainer) {
				showError(budgetDeferredResponse.toEmptyStateData())
			}
		}

		else -> Unit
	}
}
