package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import result.ApiResult

class GetECommerceStatUseCase(private val campaignRepository: CampaignsRepository) {
    /**
     * The listener receives the stats only after the repository call returns; an exception skips
     * the listener entirely.
     */
    suspend operator fun invoke(
        params: CampaignBaseParams,
        listener: OnCompleteListener<in ApiResult>
    ) = listener.onResult(
        campaignRepository.getEcommerceStats(
            params.portalId,
            params.workspaceId,
            params.campaignId
        )
    )
}
