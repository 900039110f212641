/*
 * Listens for the system broadcast that closes system dialogs. When its reason extra says the
 * recent-apps screen opened, it marks the given activity's window secure unless the
 * HIDE_FROM_RECENTS setting is off, and that setting defaults to on. FLAG_SECURE hides the
 * window's content in the recents thumbnail and blocks screenshots. The caller registers the
 * receiver, and nothing here clears the flag.
 */
package com.zoho.applock

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.WindowManager

class GestureReceiver(
    val activity: Activity
) : BroadcastReceiver() {

    /**
     * Extra name and value that identify the recent-apps reason in the broadcast.
     */
    val SYSTEM_DIALOG_REASON_KEY = "reason"
    val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
            val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
            // Broadcasts without a reason are ignored.
            if (reason != null) {
                if (reason == SYSTEM_DIALOG_REASON_RECENT_APPS) {
                    if (AppLockUtil.getBoolean(
                            "HIDE_FROM_RECENTS",
                            true
                        )
                    ) activity.window.addFlags(
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                }
            }
        }
    }
}
