/*
 * Loads the planner detail for the planner id in the fragment's arguments, within the global
 * portal and workspace, wrapped in DataState.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.planner.datamodel.PlannerDetail
import com.zoho.ma.viewpresenter.DataState

private suspend inline fun PlannerDetailFragment.getPlannerDetailData(): DataState<PlannerDetail> {
    return plannerDetailViewModel.getPlannerDetail(Globals.portalId, Globals.workspaceId, args.plannerId)
}
