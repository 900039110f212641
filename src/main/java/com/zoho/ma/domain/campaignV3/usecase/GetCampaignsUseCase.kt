/*
 * Loads a campaign list from the repository for a given CampaignListRequest and forwards each
 * result to a listener. The request type and the list request pass through unchanged, and results
 * reach the caller only through the callback.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.data.campaignsV3.filter.CampaignListRequest
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetCampaignsUseCase(
    private val campaignRepository: CampaignsRepository,
) {

    suspend operator fun invoke(
        type: RequestType,
        params: GetCampaignsParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        // The repository names its ids differently: portalId goes in as zuid and workspaceId as
        // orgId, so swapping these two arguments would send each id to the other slot.
        campaignRepository.getCampaigns(
            requestType = type,
            zuid = params.portalId,
            orgId = params.workspaceId,
            request = params.request,
            flowCollector = {
                listener.onResult(it)
            }
        )
    }

    /**
     * request is public so invoke can pass the CampaignListRequest to the repository as it is.
     */
    class GetCampaignsParams(
        portalId: String,
        workspaceId: String,
        val request: CampaignListRequest
    ) : UseCaseParams(portalId, workspaceId)
}
