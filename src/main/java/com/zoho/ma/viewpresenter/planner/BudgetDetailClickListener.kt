/*
 * Records a planner budget-detail click event, then navigates from the given fragment to the
 * planner budget screen for that fragment's planner ID.
 */
package com.zoho.ma.viewpresenter.planner

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group

class BudgetDetailClickListener(private val fragment: PlannerDetailFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The event is logged before navigating, so it is still recorded if the navigation call
        // throws.
        EventsUtil.addEvent(Group.PLANNER, Event.BUDGET_DETAIL_CLICKED)
        val action = NavGraphDirections.plannerBudgetFragmentAction(fragment.args.plannerId)
        fragment.findNavController().navigate(action)
    }
}
