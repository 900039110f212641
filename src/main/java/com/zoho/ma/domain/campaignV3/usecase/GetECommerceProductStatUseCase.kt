/*
 * Loads e-commerce product statistics for a campaign: invoke awaits the repository call with the
 * portal, workspace and campaign IDs, then passes the returned result to the listener once.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetECommerceProductStatUseCase(private val campaignRepository: CampaignsRepository) {
    suspend operator fun invoke(
        params: CampaignBaseParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) = listener.onResult(
        campaignRepository.getEcommerceProductStat(
            params.portalId,
            params.workspaceId,
            params.campaignId
        )
    )
}
