/*
 * Declares only a parameter holder whose campaign name is private, so outside code cannot read it.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.domain.base.UseCaseParams

class UpdateCampaignUseCase {
    class UpdateCampaignParams(portalId: String, workspaceId: String, private val campaignName: String) : UseCaseParams(portalId, workspaceId)
}
