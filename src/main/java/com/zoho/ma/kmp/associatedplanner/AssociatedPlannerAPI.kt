/*
 * Fetches the planner linked to a campaign and returns it parsed as a PlannerListObject, or a
 * success holding null when the response's planner object is empty. The request path is built from
 * the parameter's portal and campaign ids, and the response is decoded with the AssociatedPlanner
 * serializer. A failure is rewrapped as a new ApiFailure carrying the same ZMAError value.
 */
package com.zoho.ma.kmp.associatedplanner

import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.emailcampaign.responsemodel.AssociatedPlanner
import com.zoho.ma.kmp.ktextensions.getJsonObjectOrNull
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.kmp.planner.responsemodel.PlannerListObject
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

class AssociatedPlannerAPI(
    private val networkService: NetworkService
) {
    suspend fun getAssociatedPlanner(parameter: AssociatedPlannerParameter): ApiResult<PlannerListObject?, ZMAError> {
        // The path is portalId/planner/campaign/campaignId, so portal p1 and campaign c9 give
        // p1/planner/campaign/c9. The workspace id is passed separately.
        val networkRequestData =
            getDefaultNetworkRequestData(
                "${parameter.portalId}/planner/campaign/${parameter.campaignId}",
                AssociatedPlanner.serializer(),
                parameter.workspaceId
            )
        return when (val result = networkService.makeRequest(networkRequestData)) {
            is ApiResultSuccess -> {
                val associatedPlanner = result.value
                // An empty planner object yields a successful result without a planner
                if (associatedPlanner.planner.entries.isNotEmpty()) {
                    // The planner field is a raw JSON object, so it needs this second decode into
                    // PlannerListObject after the outer response has been read.
                    val plannerList = associatedPlanner.planner.getJsonObjectOrNull(
                        PlannerListObject.serializer()
                    )
                    ApiResultSuccess(plannerList)
                } else {
                    ApiResultSuccess(null)
                }
            }

            is ApiFailure -> ApiFailure(result.value)
        }
    }
}
