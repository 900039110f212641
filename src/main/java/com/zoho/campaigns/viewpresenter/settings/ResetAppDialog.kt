/*
 * Sets up a yes/no confirmation dialog for resetting the app, which records an analytics event for
 * either answer and hands the confirmed reset back to the settings fragment.
 */
package com.zoho.campaigns.viewpresenter.settings

import androidx.appcompat.app.AlertDialog

import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.util.LogHelper

internal class ResetAppDialog(private val fragment: SettingsFragmentV2):
    (AlertDialog.Builder) -> Unit{
    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.settings_label_resetApp)
        builder.setMessage(R.string.settings_alert_message_doYouWishToResetTheApp)
        // Yes writes a log line and records Reset_Yes, then passes the reset itself to the
        // fragment.
        builder.setPositiveButton(R.string.ui_button_title_yes) { _, _ ->
            LogHelper.write("Reset app initiated by user")
            AppticsEvents.addEvent(ZAEvents.Settings.Reset_Yes)
            fragment.resetApplicationData()
        }

        // No only records Reset_No and dismisses; nothing is reset.
        builder.setNegativeButton(R.string.ui_button_title_no) { dialog, _ ->
            AppticsEvents.addEvent(ZAEvents.Settings.Reset_No)
            dialog.dismiss()
        }
    }

}
