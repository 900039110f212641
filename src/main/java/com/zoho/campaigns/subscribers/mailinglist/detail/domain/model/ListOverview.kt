/*
 * Holds five immutable counts: subscribed, unsubscribed and bounced subscribers, plus sent and
 * scheduled campaigns.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.domain.model

data class ListOverview(
        val subscriberCount: Int,
        val unSubscriberCount: Int,
        val bouncedSubscriberCount: Int,
        val sentCampaignCount: Int,
        val scheduledCampaignCount: Int
)
