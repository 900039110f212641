/*
 * Requests a campaign's engagement statistics from the repository, passing the request type
 * through unchanged. Whatever the repository hands to its trailing callback is relayed to the
 * listener, so when and how often the listener fires depends on the repository.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetEngagementReportUseCase(
    private val campaignRepository: CampaignsRepository,
) {
    suspend operator fun invoke(
        type: RequestType,
        params: GetEngagementReportParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        with(params) {
            // Inside with(params), portalId, workspaceId and campaignId are read from the params
            // object.
            campaignRepository.getEngagementStats(type, portalId, workspaceId, campaignId) {
                listener.onResult(it)
            }
        }
    }

    /**
     * Adds the campaign id to the portal and workspace ids that UseCaseParams holds.
     */
    class GetEngagementReportParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String,
    ) : UseCaseParams(portalId, workspaceId)
}
