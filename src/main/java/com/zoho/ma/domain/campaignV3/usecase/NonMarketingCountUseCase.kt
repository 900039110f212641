/*
 * Fetches the non-marketing count for a campaign by passing the request type and ids to the
 * repository, then relaying its callback result; RecipientCountUseCases holds this use case.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class NonMarketingCountUseCase(private val campaignsRepository: CampaignsRepository) {

    suspend fun invoke(
        type: RequestType,
        params: NonMarketingCountParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) {
        campaignsRepository.getNonMarketingCount(
            type,
            params.portalId,
            params.workspaceId,
            params.campaignId
        ) {
            listener.onResult(it)
        }
    }

    /**
     * Carries the campaign id beside the portal and workspace ids from UseCaseParams.
     */
    class NonMarketingCountParams(portalId: String, workspaceId: String, val campaignId: String) : UseCaseParams(portalId, workspaceId)

}
