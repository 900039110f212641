/*
 * Makes a segment a CampaignRecipient with a fixed id, name and owner, plus a mutable related
 * mailing list name.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.domain.model

import com.zoho.campaigns.campaign.detail.domain.model.CampaignRecipient

data class Segment(
    val id: String,
    val name: String,
    val owner: String,
    var relatedMailingListName: String = ""
):CampaignRecipient()
