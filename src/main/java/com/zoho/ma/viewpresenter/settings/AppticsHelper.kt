/*
 * Maps the settings screen's privacy choices onto the Apptics SDK. The three checkbox flags are
 * folded into one tracking state, and the stored email is attached to or removed from the Apptics
 * user. As a Koin-backed singleton, it resolves the preferences it reads once and shares them with
 * every caller.
 */
package com.zoho.ma.viewpresenter.settings

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.ma.ktextensions.getString
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

object AppticsHelper : KoinComponent {
    /**
     * Resolved from Koin when the object is first touched, so a SharedPreferences binding under
     * this qualifier must exist before any method here runs.
     */
    private val sharedPreferences: SharedPreferences = get(
        qualifier = named("com.zoho.campaigns_preferences")
    )
    fun enableOrDisableShakeForFeedback(boolean:Boolean){
    }
    fun setShakeForFeedback() {
    }

    fun openFeedback(){
    }

    fun setUser(context: Context) {
        try {
            with(context) {
                // Any exception from this read or from Apptics is only printed, so a failed read
                // leaves the Apptics user unchanged.
                val emailAddress = sharedPreferences.getString("email_address")
                AppticsUser.setUser(emailAddress)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeUser(context: Context) {
        try {
            AppticsUser.removeCurrentUser()
        } catch (e: Exception) {
            // Unlike setUser, failures here are also reported to Apptics as non-fatal.
            AppticsNonFatals.recordException(e)
            e.printStackTrace()
        }
    }

    fun updateTrackingState(isDiagnosticsAndUsageChecked: Boolean, isCrashReportChecked: Boolean,sendAnonymouslyChecked:Boolean){
        // Branch order matters: both flags first, then usage alone, then crash alone, and
        // sendAnonymouslyChecked only picks the WITHOUT_PII variant. For example, (false, true,
        // true) gives ONLY_CRASH_TRACKING_WITHOUT_PII, while with neither flag set the anonymity
        // flag is ignored and NO_TRACKING is stored.
        when{
            isDiagnosticsAndUsageChecked && isCrashReportChecked ->{

                if(sendAnonymouslyChecked){
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
                } else {
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
                }
            }
            isDiagnosticsAndUsageChecked ->{

                if(sendAnonymouslyChecked){
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII)
                } else {
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII)
                }
            }
            isCrashReportChecked ->{

                if(sendAnonymouslyChecked){
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII)
                } else {
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII)
                }
            }
            else ->{
                AppticsSettings.setTrackingStatus(AppticsTrackingState.NO_TRACKING)
            }
        }


    }
}
