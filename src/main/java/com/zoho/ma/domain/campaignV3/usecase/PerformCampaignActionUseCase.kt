/*
 * Declares only a params type naming a campaign and an action type, next to portal and workspace
 * ids.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.domain.base.UseCaseParams

class PerformCampaignActionUseCase {
    class PerformCampaignActionParams(
        portalId: String, workspaceId: String, val campaignId: String, val actionType: String) :
        UseCaseParams(portalId, workspaceId)
}
