/*
 * Handles the edit menu action. Outside the demo app it logs an analytics event and passes the
 * campaign detail to the listener, and a null listener means only the event is logged. In the demo
 * app it only shows a snackbar.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R

class CampaignEditMenuAction(private val owner: CampaignDetailContainerFragment) :
    Function0<Unit> {
    override fun invoke() {
        val demoApp = BaseApplication.isDemoApp
        if (!demoApp) {
            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Edit_Open)
            owner.listener?.onCampaignEditClicked(owner.campaignDetail)
        } else owner.showSnackBar(owner.rootView, owner.getString(R.string.campaigns_demo_action_message))
    }
}
