package com.zoho.ma.kmp.emailcampaign

/**
 * Parameter class for updating the topic-based contact mapping of a campaign.
 *
 * @param portalId The portal ID.
 * @param workspaceId The workspace ID to which the portal belongs.
 * @param campaignId The ID of the campaign whose mapping is being updated.
 * @param mapToTopic Whether the contact should be mapped to a topic.
 * @param lawfulBasis The lawful basis for email marketing.
 */
class MapToTopicParameter(
    portalId: String,
    workspaceId: String,
    campaignId: String,
    val mapToTopic: Boolean,
    val lawfulBasis: Int
) : BaseEmailCampaignsParameter(portalId, workspaceId, campaignId)
