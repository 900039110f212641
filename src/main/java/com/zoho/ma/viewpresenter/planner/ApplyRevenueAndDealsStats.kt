/*
 * Fills the two revenue and deals stat items from a successful state, or on a full-screen error
 * hides the shimmer and stats layout and shows the error container instead. The shimmer is
 * replaced only from item2's render callback, so the content appears once the second item has
 * drawn.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.datamodel.RevenueAndDealsStats
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState

/**
 * Swaps the shimmer placeholder for the loaded stats layout.
 */
private fun showStatsContent(fragment: PlannerReportFragment) = with(fragment.binding) {
    statsConstraintLayout.visible()
    statsShimmerLayout.gone()
}

fun PlannerReportFragment.applyRevenueAndDealsStats(state: DataState<RevenueAndDealsStats>) {
    when (state) {
        is DataState.Success -> {
            val data = state.data
            // Missing data shows "-" for the formatted revenue and expense values.
            binding.item1.setValue(
                subTitleOne = data?.revenueFormatted ?: "-",
                subTitleTwo = data?.closedWonDeals.toString().getFormattedString(requireContext()),
                onRendered = {

                }
            )

            binding.item2.setValue(
                subTitleOne = data?.expenseFormatted ?: "-",
                subTitleTwo = data?.roi.toString(),
                onRendered = {
                    showStatsContent(this)
                }
            )

        }

        is DataState.FullScreenError -> {
            // Both the shimmer and the stats layout are hidden so only the error container stays
            // visible.
            binding.apply {
                statsShimmerLayout.gone()
                statsConstraintLayout.gone()
                statsErrorContainer.visible()
                statsErrorContainer.showError(state.toEmptyStateData())
            }
        }

        else -> Unit
    }
}
