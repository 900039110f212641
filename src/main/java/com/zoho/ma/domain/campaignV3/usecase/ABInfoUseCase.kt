/*
 * Fetches A/B info for one campaign by passing the request type and the portal, workspace and
 * campaign ids to the repository. The repository's callback result then goes to the caller's
 * listener unchanged.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class ABInfoUseCase(private val campaignsRepository: CampaignsRepository) {

    /**
     * Adds the campaign id to the portal and workspace ids held by UseCaseParams.
     */
    class ABInfoParams(portalId: String, workspaceId: String, val campaignId: String) :
        UseCaseParams(portalId, workspaceId)

    suspend operator fun invoke(
        type: RequestType,
        params: ABInfoParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) {
        campaignsRepository.getABInfo(
            type,
            params.portalId,
            params.workspaceId,
            params.campaignId
        ) { result ->
            listener.onResult(result)
        }
    }
}
