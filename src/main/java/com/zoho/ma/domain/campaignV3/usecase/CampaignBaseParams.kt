/*
 * Portal, workspace and campaign ids, shaped like the per-use-case params classes.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.domain.base.UseCaseParams

class CampaignBaseParams(portalId: String, workspaceId: String, val campaignId: String) :
    UseCaseParams(portalId, workspaceId)
