/*
 * Defines only the clone parameters: portal and workspace ids go to UseCaseParams, plus a public
 * campaign id.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.domain.base.UseCaseParams

class CloneCampaignUseCase {
    class CloneCampaignParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String,
    ) : UseCaseParams(portalId, workspaceId)
}
