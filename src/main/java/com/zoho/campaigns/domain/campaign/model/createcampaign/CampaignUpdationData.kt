/*
 * Carries optional new values for a campaign's name, subject, preheader, recipients, sender
 * details and topic. Every field defaults to null, so callers pass only what they set.
 */
package com.zoho.campaigns.domain.campaign.model.createcampaign

import java.util.HashMap

class CampaignUpdationData(
        val campaignName: String? = null,
        val subject: String? = null,
        val preHeader: String? = null,
        val recipients: HashMap<String, List<String>>? = null,
        val senderAddressData: SenderAddressData? = null,
        val topicId: String? = null) {

    class SenderAddressData(
            val senderEmailAddress: String? = null,
            val replyToEmailAddress: String? = null,
            val senderName: String? = null)
}
