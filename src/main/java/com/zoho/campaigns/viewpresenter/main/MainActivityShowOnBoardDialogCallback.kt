/*
 * Snackbar callback that, on any dismissal, records in SharedPreferences that the privacy-setting
 * onboarding prompt was shown. It then runs the app update check, but only when the snackbar was
 * swiped away.
 */
package com.zoho.campaigns.viewpresenter.main

import android.content.SharedPreferences
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.zoho.campaigns.components.customsnackbar.SmartActionSnackBar
import com.zoho.campaigns.util.UpdateHelper

class MainActivityShowOnBoardDialogCallback(
    private val pref: SharedPreferences,
    private val activity: MainActivity
) : BaseTransientBottomBar.BaseCallback<SmartActionSnackBar>() {

    override fun onDismissed(customSnackbar: SmartActionSnackBar?, event: Int) {
        super.onDismissed(customSnackbar, event)
        with(pref.edit()) {
            putBoolean("is_privacy_setting_on_board_dialog_shown", true)
            // apply() updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            apply()
        }

        // Timeouts, action clicks and other dismiss events skip the update check.
        if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE) {
            UpdateHelper.checkAndUpdate(activity, activity.updateActivityResult)
        }

    }
}
