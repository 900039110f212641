/*
 * Swaps the scrolling content for the full-screen state view, which shows the planner-detail
 * error.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.datamodel.PlannerDetail
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState

//when plannerDetail got error this method is called
private inline fun PlannerDetailFragment.showStateError(plannerDetail: DataState<PlannerDetail>) {
    with(binding) {
        // Only a FullScreenError is accepted; any other state makes the cast throw.
        stateView.showError((plannerDetail as DataState.FullScreenError).toEmptyStateData())
        scrollView.gone()
        stateView.visible()
    }
}
