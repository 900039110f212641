/*
 * A host implements this callback to learn that a campaign action succeeded.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus

interface UpdateCampaignStatusListener {
    fun onCampaignStatusUpdated()
}
