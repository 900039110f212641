/*
 * Declares the callbacks the campaign detail view calls on its implementer for refreshing,
 * cloning, opening recipients and sharing a report. Each callback receives only keys, types or
 * strings, so the implementer has to look up anything else it needs.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType

interface CampaignDetailInteractionListener : FragmentInteractionListener {
    fun refreshCampaignDetail(requestType: RequestType)
    fun onCloneActionClicked(campaignKey: String, campaignType: CampaignType)
    fun onSurveyRecipientClicked(campaignKey: String)
    fun onRecipientTypeClicked(campaignKey: String, subscriberType: SubscriberType)
    /**
     * Receives the new key along with the type, so the implementer does not need to look the
     * campaign up again.
     */
    fun onCampaignCloned(clonedCampaignKey: String, campaignType: CampaignType)
    fun shareCampaignReport(campaignName: String, messageBody: String)
}
