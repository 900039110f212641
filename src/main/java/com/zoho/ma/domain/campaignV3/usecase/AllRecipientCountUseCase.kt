/*
 * Asks the repository for the total recipient count of one campaign, using the request type and
 * the portal, workspace and campaign ids. Whatever ApiResult its callback delivers, Success or
 * Error, is handed straight to the listener.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class AllRecipientCountUseCase(private val campaignsRepository: CampaignsRepository) {

    class AllRecipientCountParams(portalId: String, workspaceId: String, val campaignId: String) :
        UseCaseParams(portalId, workspaceId)

    /**
     * Because of the in projection, a listener declared for any supertype of this ApiResult can
     * also take the result.
     */
    suspend operator fun invoke(
        type: RequestType,
        params: AllRecipientCountParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) {
        campaignsRepository.getAllRecipientCount(
            type,
            params.portalId,
            params.workspaceId,
            params.campaignId
        ) { result ->
            listener.onResult(result)
        }
    }
}
