/*
 * Asks the user to confirm a status change for the campaign on the detail screen and then hands
 * that change to the fragment's presenter. A click is dropped with a snackbar when there is no
 * network. Otherwise the fragment's current campaignAction picks both the dialog message and the
 * analytics event name. Only a Yes click while campaignDetail is loaded logs the event, shows the
 * loading layout and calls updateCampaignStatus with a bundle.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignActionMapper
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.JAnalyticsUtil

@Suppress("LocalVariableName", "NAME_SHADOWING")
internal class CampaignDetailFragmentOnActionButtonClickListener(
        private val fragment: CampaignDetailFragment
): View.OnClickListener {
    override fun onClick(view: View?) {
        // The network is checked before any dialog appears, so offline users never see the
        // confirmation.
        if (!fragment.hasActiveNetwork()) {
            fragment.showNoNetworkSnackBar()
            return
        }
        // This is declared without a value and assigned in each branch. That compiles only because
        // the else branch throws, so a new action added to the branches must also set it.
        val message: String
        // A null action throws immediately. Any action other than the four listed reaches else and
        // also throws, so no dialog is shown.
        val eventName: String = when (fragment.campaignAction ?: throw IllegalArgumentException("Unhandled campaign action")) {
            CampaignAction.SEND_FOR_REVIEW -> {
                message =  fragment.getString(R.string.ui_alert_header_sendForReview)
                "Action_SendForReview"
            }
            CampaignAction.PAUSE -> {
                message = fragment.getString(R.string.ui_alert_message_pauseCampaign)
                "Action_Pause"
            }
            CampaignAction.RESUME -> {
                message = fragment.getString(R.string.ui_alert_message_restartCampaign)
                "Action_Resume"
            }
            CampaignAction.CANCEL_SCHEDULE -> {
                message = fragment.getString(R.string.ui_alert_header_cancelCampaign)
                "Action_Cancel"
            }
            else -> {
                throw IllegalArgumentException("Unhandled campaign action")
            }
        }
        // The !! throws if the fragment has no context, for example when the click arrives after
        // it has been detached.
        AlertDialog.Builder(fragment.context!!)
                .setMessage(message)
                .setPositiveButton(fragment.getString(R.string.ui_button_title_yes)) { dialog, which ->
                    fragment.campaignDetail?.let {
                        // This runs only when campaignDetail is non-null. Otherwise Yes closes the
                        // dialog and nothing is sent or logged.
                        JAnalyticsUtil.addEvent(eventName, "CampaignDetail")
                        fragment.actionLoadingLayout.visible()
                        val actionData = Bundle()
                        actionData.putString(CampaignDetailFragment.CAMPAIGN_KEY, it.campaign.key)
                        // The action sent to the presenter comes from campaignDetail's own
                        // campaignAction, translated by CampaignActionMapper.getLocalValue. It is
                        // not the fragment field that chose the message above.
                        actionData.putString(CampaignDetailFragment.CAMPAIGN_ACTION, CampaignActionMapper.getLocalValue(it.campaignAction))
                        fragment.presenter.updateCampaignStatus(actionData)
                    }
                }
                .setNegativeButton(fragment.getString(R.string.ui_button_title_no)) { dialog, which -> dialog.dismiss() }
                .show()
    }
}
