package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Intent
import com.zoho.apptics.DebugLogger

/**
 * Opens the program's feedback screen (com.zoho.vtouch.feedback.FeedbackActivity, which sends the
 * note, the diagnostics and the logs) from the analytics library, e.g. from the rate-us popup.
 */
object AppticsFeedback {

    private const val FEEDBACK_SCREEN = "com.zoho.vtouch.feedback.FeedbackActivity"

    /**
     * @param source where the screen was opened from ("2": the rate-us popup); passed on to the
     * screen under "source".
     */
    @JvmStatic
    fun openFeedback(activity: Activity, source: String) {
        val intent = Intent().setClassName(activity, FEEDBACK_SCREEN).putExtra("source", source)
        if (intent.resolveActivity(activity.packageManager) == null) {
            DebugLogger.debug("AppticsFeedback: no feedback screen is registered.")
            return
        }
        activity.startActivity(intent)
    }
}
