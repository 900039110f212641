/*
 * Shows the planner type label by looking up the detail's type in the shared view model's type
 * map, and returns the label view.
 */
package com.zoho.ma.viewpresenter.planner

import android.widget.TextView
import com.zoho.ma.kmp.planner.datamodel.PlannerDetail
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState

private inline fun PlannerDetailFragment.bindPlannerType(plannerDetail: DataState<PlannerDetail>): TextView {

    val plannerTypeText = binding.plannerTypeTextView
    plannerTypeText.visible()

    val plannerMap = plannerSharedViewModel.plannerTypesMap
    // Casting to Success throws for any other state, so call this only after a successful load.
    val plannerType =
        (plannerDetail as DataState.Success).data?.plannerType
    plannerTypeText.text = plannerMap[plannerType]

    return plannerTypeText

}
