/*
 * Fetches the survey timeline for one campaign by taking the three ids from the params and
 * awaiting the repository call.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetSurveyTimeLineUseCase (private val campaignRepository: CampaignsRepository) {

    suspend operator fun invoke(
        params: CampaignBaseParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        val portalId = params.portalId
        val workspaceId = params.workspaceId
        val campaignId = params.campaignId
        val result = campaignRepository.getSurveyTimeLine(
            portalId,
            workspaceId,
            campaignId
        )
        // The result goes to the listener unchanged only after the suspending call returns, so the
        // listener runs in the caller's coroutine.
        listener.onResult(result)
    }
}
