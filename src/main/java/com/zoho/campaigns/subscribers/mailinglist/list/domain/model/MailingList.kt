/*
 * Mailing list summary with its counts and optional segments, usable as a campaign recipient.
 */
package com.zoho.campaigns.subscribers.mailinglist.list.domain.model

import com.zoho.campaigns.campaign.detail.domain.model.CampaignRecipient
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment

/**
 * Generated equals and hashCode use only these six properties, not any CampaignRecipient state;
 * segmentList may be null.
 */
data class MailingList(
        val key : String,
        val name: String,
        val subscriberCount : Int,
        val unSubscriberCount: Int,
        val bouncedCount: Int,
        val segmentList: List<Segment>?
) : CampaignRecipient()
