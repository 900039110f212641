/*
 * Holds a campaigns repository and declares a parameter type that carries a campaign name with
 * portal and workspace ids.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.UseCaseParams

class ValidateCampaignNameUseCase(private val campaignRepository: CampaignsRepository){
        suspend operator fun invoke(){

        }

    /**
     * Unlike the update params, the campaign name here is a public property that callers can read.
     */
    class ValidateCampaignNameParams(portalId: String,
                                     workspaceId: String,
                                     val campaignName: String
    ): UseCaseParams(portalId, workspaceId)
}
