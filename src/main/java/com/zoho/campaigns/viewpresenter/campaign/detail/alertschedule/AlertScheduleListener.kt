/*
 * Callback from the schedule sheet after a campaign is scheduled successfully.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule

interface AlertScheduleListener {
    fun onCampaignStatusUpdated()
}
