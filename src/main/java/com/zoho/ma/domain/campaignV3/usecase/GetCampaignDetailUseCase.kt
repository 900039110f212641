/*
 * Asks the campaigns repository for one campaign's detail and forwards each result it delivers to
 * the caller's listener. The request type passes through untouched, and nothing is returned
 * directly, so the listener is the only way results reach the caller.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetCampaignDetailUseCase(
    private val campaignRepository: CampaignsRepository,
) {

    suspend operator fun invoke(
        type: RequestType,
        params: GetCampaignDetailParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        // The collector lambda calls the listener once for each value the repository hands it, so
        // how many callbacks arrive depends on the repository.
        campaignRepository.getCampaignDetail(
            type = type,
            portalId = params.portalId,
            workspaceId = params.workspaceId,
            campaignId = params.campaignId,
            collector = {
                listener.onResult(it)
            }
        )
    }

    /**
     * campaignId is public so invoke can read it; the portal and workspace ids are stored by
     * UseCaseParams and read back as params.portalId and params.workspaceId.
     */
    class GetCampaignDetailParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String,
    ) : UseCaseParams(portalId, workspaceId)
}
