/*
 * Connects the app's user and consent settings to the Apptics library. setUser reads the stored
 * email from the app's shared preferences and registers it as the Apptics user, while removeUser
 * clears that user. updateTrackingState turns three consent flags into a single tracking state.
 * Both user methods catch any exception and print it.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.util.SharedPreferenceManager

object AppticsHelper {

    /**
     * Assigned only inside setUser, which stores the preferences instance here each time it runs.
     */
    private lateinit var sharedPreferences: SharedPreferences
    fun setShakeForFeedback() {
    }

    fun openFeedback() {
    }

    fun enableOrDisableShakeForFeedback(isEnabled: Boolean) {
    }

    fun removeUser(context: Context) {
        try {
            AppticsUser.removeCurrentUser()
        } catch (e: Exception) {
            // Removal failures are also sent to Apptics as non-fatal exceptions, unlike failures
            // in setUser.
            AppticsNonFatals.recordException(e)
            e.printStackTrace()
        }
    }

    fun setUser(context: Context) {
        try {
            sharedPreferences = SharedPreferenceManager.getSharedPreference(context)
            val emailId = sharedPreferences.getString("emailid")

            AppticsUser.setUser(emailId)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateTrackingState(
        isUsageEnabled: Boolean,
        isCrashEnabled: Boolean,
        shouldSendAnonymously: Boolean
    ) {

        // When both flags are false the result is NO_TRACKING, whatever the anonymity flag says.
        // Example: usage true, crash false, anonymous true gives ONLY_USAGE_TRACKING_WITHOUT_PII.
        val trackingState = if (isUsageEnabled && isCrashEnabled) {
            if (shouldSendAnonymously) AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
            else AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
        } else if (isUsageEnabled) {
            if (shouldSendAnonymously) AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
            else AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
        } else if (isCrashEnabled) {
            if (shouldSendAnonymously) AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
            else AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
        } else {
            AppticsTrackingState.NO_TRACKING
        }
        AppticsSettings.setTrackingStatus(trackingState)
    }

}
