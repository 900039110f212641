/*
 * Calls AssociatedPlannerAPI and passes the outcome to the caller's handler through
 * transformResult. On the way, a PlannerListObject is turned into a PlannerList.
 */
package com.zoho.ma.kmp.associatedplanner

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.ktextensions.transformResult
import com.zoho.ma.kmp.planner.PlannerDataModelConverter
import com.zoho.ma.kmp.planner.datamodel.PlannerList
import com.zoho.ma.kmp.planner.responsemodel.PlannerListObject

class AssociatedPlannerRepository(
    private val associatedPlannerAPI: AssociatedPlannerAPI
) {
    suspend fun getAssociatedPlanner(parameter: AssociatedPlannerParameter, handler: OnCompleteHandler<PlannerList?>) {
        associatedPlannerAPI.getAssociatedPlanner(parameter).transformResult(
            handler,
            transform = { planner: PlannerListObject? ->
                planner?.let { PlannerDataModelConverter().get(it) }
            })
    }
}
