/*
 * Requests a campaign's email statistics over time from the repository and forwards the result to
 * the listener. The request type is passed through unchanged. The listener fires only when the
 * repository invokes its trailing callback, so the timing and count of results are up to the
 * repository.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetEmailStatsOverTimeUseCase(
    private val campaignRepository: CampaignsRepository,
) {
    suspend operator fun invoke(
        type: RequestType,
        params: GetEmailStatsParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        with(params) {
            // Inside with(params), portalId, workspaceId and campaignId are read from the params
            // object.
            campaignRepository.getEmailStats(type, portalId, workspaceId, campaignId) {
                listener.onResult(it)
            }
        }
    }

    /**
     * Adds the campaign id to the portal and workspace ids that UseCaseParams holds.
     */
    class GetEmailStatsParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String,
    ) : UseCaseParams(portalId, workspaceId)
}
