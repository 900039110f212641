package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter

/**
 * Implemented by SubscriberActivity, which opens a local search screen for bounced recipients.
 */
interface BounceSearchInteractionListener {

    /**
     * It will be triggered when the search button clicked in Bounced recipient
     */
    fun onBounceRecipientsSearchClicked(adapterType: Int, campaignKey: String, subscriberType: String)

}
