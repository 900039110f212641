package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import f7.ApiResult

class GetSurveySourceStatUseCase(
    private val campaignRepository: CampaignsRepository,
) {
    /**
     * The listener may be typed for any supertype of ApiResult; it gets the result only after the
     * suspending call returns.
     */
    suspend operator fun invoke(
        params: CampaignBaseParams,
        listener: OnCompleteListener<in ApiResult>,
    ) {
        with(params) {
            val result =
                campaignRepository.getSurveySourceStat(
                    portalId,
                    workspaceId,
                    campaignId,
                )
            listener.onResult(result)
        }
    }
}
