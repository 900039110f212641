/*
 * Gets a campaign's e-commerce timeline statistics by suspending on the repository call and
 * forwarding the single returned result to the listener; if the call throws, the listener is not
 * called.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetECommerceTimeLineUseCase(private val campaignRepository: CampaignsRepository) {
    suspend operator fun invoke(
        params: CampaignBaseParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) = listener.onResult(
        campaignRepository.getEcommerceTimeLineStats(
            params.portalId,
            params.workspaceId,
            params.campaignId
        )
    )
}
