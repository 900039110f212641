/*
 * Defines only the batch parameters: portal and workspace ids go to UseCaseParams, plus a private
 * campaign name.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.domain.base.UseCaseParams

class GetBatchesUseCase {
    class GetBatchesParams(
        portalId: String,
        workspaceId: String,
        private val campaignName: String,
    ) : UseCaseParams(portalId, workspaceId)
}
