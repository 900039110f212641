/*
 * Fetches the winner details of one campaign from the campaigns repository and forwards the result
 * to the caller's listener. Portal, workspace and campaign ids come from the params, and the
 * request type is passed through as given.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class WinnerDetailUseCase (private val campaignsRepository: CampaignsRepository) {

    suspend operator fun invoke(type : RequestType, params : WinnerDetailParams, onCompleteListener : OnCompleteListener<in ApiResult<Success<Any>, Error>?> ) {
        // The listener is called once for each result the repository reports, and never directly
        // by this class.
        campaignsRepository.getWinnerDetail(type = type,
            portalId = params.portalId,
            workspaceId = params.workspaceId,
            campaignId =  params.campaignId,
            listener = { apiResult -> onCompleteListener.onResult(apiResult) })
    }

    /**
     * Only the campaign id is added here; the portal and workspace ids come from UseCaseParams.
     */
    class WinnerDetailParams (portalId: String,workspaceId: String,val campaignId : String) : UseCaseParams(portalId,workspaceId)
}
