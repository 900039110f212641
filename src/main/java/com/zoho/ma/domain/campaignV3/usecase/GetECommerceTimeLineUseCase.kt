package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import result.ApiResult

class GetECommerceTimeLineUseCase(private val campaignRepository: CampaignsRepository) {
    /**
     * One listener call per invoke, made after the fetch completes; invoke returns what onResult
     * returns.
     */
    suspend operator fun invoke(
        params: CampaignBaseParams,
        listener: OnCompleteListener<in ApiResult>
    ) = listener.onResult(
        campaignRepository.getEcommerceTimeLineStats(
            params.portalId,
            params.workspaceId,
            params.campaignId
        )
    )
}
