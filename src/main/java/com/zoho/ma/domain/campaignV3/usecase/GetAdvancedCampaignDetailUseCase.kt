/*
 * Fetches the advanced detail of one campaign from the repository and hands that one result to a
 * listener.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetAdvancedCampaignDetailUseCase(
    private val campaignRepository: CampaignsRepository,
) {
    /**
     * Not marked operator, so callers must write invoke(...) by name; it reads its ids from
     * CampaignBaseParams.
     */
    suspend fun invoke(
        params: CampaignBaseParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        val result = campaignRepository.getAdvancedCampaignDetail(
            params.portalId,
            params.workspaceId,
            params.campaignId,
        )
        // The repository's result is passed on as it is, once, after the suspending call returns.
        listener.onResult(result)
    }
}
