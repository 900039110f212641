/*
 * Handles the send-now button. It refuses when offline and otherwise asks for confirmation through
 * the showAlert extension. A Yes with campaignDetail loaded logs the send event, shows the loading
 * layout and calls presenter.sendCampaign.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showAlert
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.JAnalyticsUtil

internal class CampaignDetailFragmentOnSendCampaignClickListener(
        private val fragment: CampaignDetailFragment
): View.OnClickListener {
    override fun onClick(view: View?) {
        if(!fragment.hasActiveNetwork()) {
            fragment.showNoNetworkSnackBar()
            return
        }
        // The !! throws when the fragment has no context.
        AlertDialog.Builder(fragment.context!!).showAlert {
            setMessage(fragment.getString(R.string.campaigns_detailsview_dialog_title_sendCampaign))
            setPositiveButton(fragment.getString(R.string.ui_button_title_yes)) { _, _ ->
                fragment.campaignDetail?.let {
                    JAnalyticsUtil.addEvent("Action_Send", "CampaignDetail")
                    fragment.actionLoadingLayout.visible()
                    val actionData = Bundle()
                    // Only the campaign key is put. The schedule path puts IS_SCHEDULE, the date
                    // and the time parts into its bundle for the same sendCampaign call.
                    actionData.putString(CampaignDetailFragment.CAMPAIGN_KEY, it.campaign.key)
                    fragment.presenter.sendCampaign(actionData)
                }
            }
            setNegativeButton(fragment.getString(R.string.ui_button_title_no)) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }
}
