/*
 * Fetches the test variation of one campaign by handing the request to the campaigns repository
 * and passing its answer on to the caller's listener. The caller builds the params and passes the
 * request type, and both go to the repository unchanged.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class TestVariationUseCase(private val campaignsRepository: CampaignsRepository) {

    suspend operator fun invoke(
        type: RequestType,
        params: TestVariationParams,
        onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>?>
    ) {
        // The lambda only adapts the repository callback to the listener, so the listener receives
        // exactly what the repository reports, null included.
        campaignsRepository.getTestVariation(
            type = type,
            portalId = params.portalId,
            workspaceId = params.workspaceId,
            campaignId = params.campaignId,
            listener = { apiResult -> onCompleteListener.onResult(apiResult) }
        )
    }


    /**
     * Portal and workspace ids are passed up to UseCaseParams, which exposes them as portalId and
     * workspaceId.
     */
    class TestVariationParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String
    ) : UseCaseParams(portalId, workspaceId)
}
