/*
 * Validates one campaign through the campaigns repository and sends the repository's answer to the
 * caller's listener. The caller supplies the request type and params holding portal, workspace and
 * campaign ids; all of them reach the repository unchanged.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class ValidateCampaignUseCase(private val campaignsRepository: CampaignsRepository) {

    suspend operator fun invoke(type: RequestType, params: ValidateCampaignUseCaseParams, onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>?>) {
    // Named arguments map each param field onto the repository's parameter of the same name, so
    // reordering them is harmless.
    campaignsRepository.validateCampaign(type = type,
        portalId = params.portalId,
        workspaceId = params.workspaceId, campaignId = params.campaignId,
        listener = { apiResult -> onCompleteListener.onResult(apiResult) })
    }

    /**
     * The type shares the use case's name plus Params, and callers must build it with the campaign
     * to validate.
     */
    class ValidateCampaignUseCaseParams(portalId: String, workspaceId: String, val campaignId: String) :
        UseCaseParams(portalId, workspaceId)
}
