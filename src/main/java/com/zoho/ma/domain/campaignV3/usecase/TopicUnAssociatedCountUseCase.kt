/*
 * Requests a campaign's topic unassociated count through the campaigns repository and passes the
 * result straight to the caller's listener. The params contribute portal, workspace and campaign
 * ids, and the request type goes to the repository as given; nothing here reads the result.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class TopicUnAssociatedCountUseCase(private val campaignsRepository: CampaignsRepository) {

    suspend operator fun invoke(
        type: RequestType,
        params: TopicUnAssociatedCountParams,
        onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>?>
    ) {
        // Because the listener is declared with in-variance, any listener for a supertype of this
        // ApiResult can be passed.
        campaignsRepository.getTopicUnAssociatedCount(
            type = type,
            portalId = params.portalId,
            workspaceId = params.workspaceId,
            campaignId = params.campaignId,
            listener = { apiResult -> onCompleteListener.onResult(apiResult) }
        )
    }

    /**
     * The id fields mirror the other campaign count params, and the repository call reads all
     * three.
     */
    class TopicUnAssociatedCountParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String
    ) : UseCaseParams(portalId, workspaceId)
}
