/*
 * Fetches delivery statistics for one campaign. It sends the portal, workspace and campaign IDs,
 * with the request type, to the repository, and hands each result the repository delivers to the
 * caller's listener.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetDeliveryStatsUseCase(private val campaignRepository: CampaignsRepository) {

    /**
     * Adds the campaign ID to the portal and workspace IDs kept by the shared base params.
     */
    class GetDeliveryStatsParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String
    ) : UseCaseParams(portalId, workspaceId)


    suspend operator fun invoke(
        type: RequestType,
        params: GetDeliveryStatsParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) =
        campaignRepository.getDeliveryStats(
            type,
            params.portalId,
            params.workspaceId,
            params.campaignId,
        ) {
            listener.onResult(it)
        }
}
