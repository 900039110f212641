/*
 * Fetches device statistics for one campaign: invoke unpacks the params, calls the repository with
 * the request type, and relays what the repository passes its callback to the listener.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetDeviceStatsUseCase(private val campaignRepository: CampaignsRepository) {

    class GetDeviceStatsParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String
    ) : UseCaseParams(portalId, workspaceId)


    /**
     * Because the listener type uses in, a listener for a wider result type also fits; invoke
     * returns what the repository call returns.
     */
    suspend operator fun invoke(
        type: RequestType,
        params: GetDeviceStatsParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) =
        campaignRepository.getDeviceStats(
            type,
            params.portalId,
            params.workspaceId,
            params.campaignId,
        ) {
            listener.onResult(it)
        }
}
