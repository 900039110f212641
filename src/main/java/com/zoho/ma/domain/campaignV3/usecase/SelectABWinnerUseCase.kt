/*
 * Declares only a parameter holder that adds a campaign id and winner name to portal and workspace
 * ids.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.domain.base.UseCaseParams

class SelectABWinnerUseCase {

    class SelectABWinnerParams(
        portalID: String,
        workspaceId: String,
        val campaignId: String,
        val winnerName: String
    ) : UseCaseParams(portalID, workspaceId)
}
