/*
 * Fetches the e-commerce conversion statistics for the campaign named in the params from the
 * repository and passes the result to the listener. The suspend call returns the result directly,
 * so the listener runs afterward in the same coroutine.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetEcommerceConversionStatUseCase(
    private val campaignRepository: CampaignsRepository,
) {
    suspend operator fun invoke(
        params: CampaignBaseParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        with(params) {
            val result =
                campaignRepository.getEcommerceConversionStat(
                    portalId,
                    workspaceId,
                    campaignId,
                )
            // If the repository call throws, this line is never reached and the listener receives
            // nothing.
            listener.onResult(result)
        }
    }
}
