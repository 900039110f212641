/*
 * Runs the container fragment's first setup: refreshes its views, hides the tab layout, then
 * requests the campaign detail and merge tags for the current portal and workspace.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import android.view.View
import com.zoho.ma.base.Globals
import com.zoho.ma.ktextensions.gone

class PreDrawSetup(private val view: View,
                   private val fragment: WhatsappCampaignDetailContainerFragment
) : Runnable {
    override fun run() {
        fragment.updateViews()
        // binding and args are force-unwrapped, so this must run while the view exists and
        // arguments are set.
        fragment.binding!!.tabLayout.gone()
        fragment.whatsappViewModel.getWhatsappCampaignDetail(
            Globals.portalId,
            Globals.workspaceId,
            fragment.args!!.campKey
        )
        fragment.mergeTagsViewModel.getMergeTags(Globals.portalId, Globals.workspaceId)
    }
}
