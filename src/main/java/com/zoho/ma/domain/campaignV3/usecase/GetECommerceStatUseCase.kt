/*
 * Gets a campaign's overall e-commerce statistics: the repository call finishes first, and its
 * result is then handed to the listener in one onResult call, whose return value invoke also
 * returns.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetECommerceStatUseCase(private val campaignRepository: CampaignsRepository) {
    suspend operator fun invoke(
        params: CampaignBaseParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) = listener.onResult(
        campaignRepository.getEcommerceStats(
            params.portalId,
            params.workspaceId,
            params.campaignId
        )
    )
}
