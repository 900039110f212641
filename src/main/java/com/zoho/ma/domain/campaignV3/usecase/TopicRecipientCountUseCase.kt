/*
 * Asks the campaigns repository for a campaign's topic recipient count and relays the outcome to
 * the caller's listener. The params supply portal, workspace and campaign ids, and the request
 * type is passed on as given; the use case neither changes nor inspects the result.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class TopicRecipientCountUseCase(private val campaignsRepository: CampaignsRepository) {

    suspend operator fun invoke(
        type: RequestType,
        params: TopicRecipientCountParams,
        onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>?>
    ) {
        // Any mapping, caching or error handling belongs to the repository; the listener just
        // receives the ApiResult, which may be null.
        campaignsRepository.getTopicRecipientCount(
            type = type,
            portalId = params.portalId,
            workspaceId = params.workspaceId,
            campaignId = params.campaignId,
            listener = { apiResult -> onCompleteListener.onResult(apiResult) }
        )
    }

    /**
     * The campaign id is the only field this class adds to UseCaseParams.
     */
    class TopicRecipientCountParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String
    ) : UseCaseParams(portalId, workspaceId)
}
