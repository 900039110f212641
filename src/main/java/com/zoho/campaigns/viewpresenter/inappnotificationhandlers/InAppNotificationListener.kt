/*
 * Callbacks the in-app notification fragments resolve from their parent fragment or context in
 * onAttach and pass to the helper.
 */
package com.zoho.campaigns.viewpresenter.inappnotificationhandlers

import android.os.Bundle
import com.zoho.campaigns.campaign.CampaignAction

interface InAppNotificationListener {
     fun onSendButtonClicked(campaignKey: String, winner:String?)
     fun onScheduleButtonClicked(bundle: Bundle)
     fun updateCampaignStatus(campaignKey: String, campaignAction: CampaignAction?)
}
