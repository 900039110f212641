package com.zoho.ma.kmp.emailcampaign

/**
 * Parameter class for fetching email campaign reports.
 *
 * @param portalId The portal ID
 * @param workspaceId The workspace ID
 * @param campaignId The campaign ID for which to fetch reports
 * @param abType The A/B test report variation type
 */
class EmailCampaignReportParameter(
    portalId: String,
    workspaceId: String,
    campaignId: String,
    val abType: EmailCampaignReportVariation
) : BaseEmailCampaignsParameter(portalId, workspaceId, campaignId)
