/*
 * Loads the budget of the planner whose id is in the fragment's arguments, using the global portal
 * and workspace ids and ALL_ACTIVITY.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.planner.PlannerActivity
import com.zoho.ma.kmp.planner.datamodel.Budget
import com.zoho.ma.viewpresenter.DataState

suspend fun PlannerDetailFragment.getBudgetDetail(): DataState<Budget> {
    return plannerDetailViewModel.getBudgetDetail(Globals.portalId, Globals.workspaceId, args.plannerId, PlannerActivity.ALL_ACTIVITY)
}
