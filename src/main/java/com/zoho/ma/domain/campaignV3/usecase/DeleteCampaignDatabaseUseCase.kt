/*
 * Declares a delete use case that holds a campaigns repository and offers a suspend method taking
 * DeleteCampaignParams and a no-argument invoke operator. The params send portal and workspace ids
 * to UseCaseParams and keep the campaign id private.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.UseCaseParams

class DeleteCampaignDatabaseUseCase(
    private val campaignsRepository: CampaignsRepository,
) {

    // Currently a no-op.
    suspend fun deleteCampaign(params: DeleteCampaignParams) {
    }

    // Currently a no-op.
    operator fun invoke() {
    }

    class DeleteCampaignParams(
        portalId: String,
        workspaceId: String,
        private val campaignId: String,
    ) : UseCaseParams(portalId, workspaceId)
}
