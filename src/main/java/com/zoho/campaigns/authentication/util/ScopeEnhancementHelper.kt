/*
 * Performs a one-time token scope enhancement, whose completion is stored as a shared-preference
 * boolean. performScopeEnhancementIfNeeded checks that flag. If the flag is unset and this is not
 * the China build, it fetches an FCM token and tries the token-based path. It falls back to the
 * password-based path when the token fetch fails, or when enhancement fails for any reason other
 * than scope_already_enhanced. The China build goes straight to the password-based path. Every
 * success route sets the flag and calls onScopeEnhancementSuccess, and only a password-based
 * failure calls onScopeEnhancementFailed. Each step appends a trace line to log.txt in the app's
 * private files.
 */
package com.zoho.campaigns.authentication.util

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.accounts.zohoaccounts.EnhanceTokenCallback
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import java.io.IOException
import java.io.OutputStreamWriter

/**
 * ScopeEnhancementHelper - Simplified scope enhancement for existing users
 */
object ScopeEnhancementHelper{

    internal fun isScopeEnhancementCompleted():Boolean{
        // Returns false until setScopeEnhancementState has stored true, for example on a fresh
        // install.
        return SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication.applicationContext).getBoolean("is_scope_enhanced_for_v2",false)
    }

    internal fun setScopeEnhancementState(){
        val preference = SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication.applicationContext).edit()
        preference.putBoolean("is_scope_enhanced_for_v2", true).apply()
    }

    /**
     * Marking the flag at sign-in makes later performScopeEnhancementIfNeeded calls report success
     * straight away without contacting the SDK.
     */
    fun onUserSignedIn(){
        setScopeEnhancementState()
    }


    private fun getPushNotificationRegistrationState():Int {
        // Falls back to 2 when nothing is stored, so deleteFCMTokenIfNeeded deletes the token
        // unless 0 was explicitly saved.
        return  SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication.applicationContext).getInt("push_notification_registration_status", 2)
    }

    /**
     * This is the simplified flow for Enhancing Refresh Token
     */
    fun performScopeEnhancementIfNeeded(iamoAuth2SDK: IAMOAuth2SDK, callback: AuthProvider.ScopeEnhancementCallback?) {
        writeToFile("performScopeEnhancementIfNeeded",BaseApplication.baseApplication.applicationContext)
        if(!isScopeEnhancementCompleted()) {

            writeToFile("ScopeNeeded True",BaseApplication.baseApplication.applicationContext)

            if(!AppUtil.isChinaApp()) {

                writeToFile("Not China App",BaseApplication.baseApplication.applicationContext)
                // The token fetch is asynchronous, so this method returns before any enhancement
                // starts and the callback fires later from the listener.
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { it ->
                        if (it.isSuccessful) {
                            writeToFile("FCM Token Available", BaseApplication.baseApplication.applicationContext)
                            // FCM token available - try passwordless enhancement
                            performPasswordLessEnhancement(iamoAuth2SDK, callback, it.result)
                        } else {
                            writeToFile("FCM Token is not Available", BaseApplication.baseApplication.applicationContext)
                            // FCM token not available - fallback to password-based
                            performPasswordBasedEnhancement(iamoAuth2SDK, callback)
                        }
                    }
            } else {
                writeToFile("China app", BaseApplication.baseApplication.applicationContext)
                // China app - use password-based only
                performPasswordBasedEnhancement(iamoAuth2SDK, callback)
            }
        } else {
            // The flag is already set, so success is reported immediately with no SDK call.
            writeToFile("ScopeEnhancementNeeded is True", BaseApplication.baseApplication.applicationContext)
            callback?.onScopeEnhancementSuccess()
        }
    }

    private fun performPasswordLessEnhancement(iamoAuth2SDK: IAMOAuth2SDK, callback: AuthProvider.ScopeEnhancementCallback?, fcmToken: String) {
        writeToFile("performPasswordLessEnhancement reached", BaseApplication.baseApplication.applicationContext)
        // Asks the SDK to enhance the current user's token using the FCM token instead of a
        // password prompt.
        iamoAuth2SDK.enhanceToken(fcmToken,iamoAuth2SDK.currentUser,object :
            EnhanceTokenCallback(){
            override fun onTokenFetchInitiated() {}
            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                writeToFile("performPasswordLessEnhancement success", BaseApplication.baseApplication.applicationContext)
                // The FCM token deletion is triggered on both the success and failure branches,
                // before any further step.
                deleteFCMTokenIfNeeded()
                setScopeEnhancementState()
                callback?.onScopeEnhancementSuccess()
            }

            override fun onTokenFetchFailed(iamToken: IAMToken?) {
                writeToFile("performPasswordLessEnhancement failed", BaseApplication.baseApplication.applicationContext)
                deleteFCMTokenIfNeeded()
                // An already-enhanced scope is treated as success, and the flag is persisted so
                // later calls skip the whole flow.
                if (iamToken?.status == IAMErrorCodes.scope_already_enhanced) {
                    writeToFile("performPasswordLessEnhancement already enhanced", BaseApplication.baseApplication.applicationContext)
                    AppticsEvents.addEvent(ZAEvents.migration.ScopeEnhancement_Failed_AlreadyDone)
                    setScopeEnhancementState()
                    callback?.onScopeEnhancementSuccess()
                } else {
                    writeToFile("performPasswordLessEnhancement -> performPasswordBasedEnhancement ", BaseApplication.baseApplication.applicationContext)
                    // Any other failure retries with the password-based flow, whose outcome alone
                    // decides which callback method runs.
                    performPasswordBasedEnhancement(iamoAuth2SDK, callback)
                }
            }
        })
    }

    internal fun performPasswordBasedEnhancement(iamoAuth2SDK: IAMOAuth2SDK, callback: AuthProvider.ScopeEnhancementCallback?) {
        writeToFile("performPasswordBasedEnhancement is Reached", BaseApplication.baseApplication.applicationContext)
        // Calls the no-token overload. A failure here leaves the flag unset, so the next
        // performScopeEnhancementIfNeeded call starts the whole flow again.
        iamoAuth2SDK.enhanceToken(object :
            EnhanceTokenCallback(){
            override fun onTokenFetchInitiated() {}

            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                writeToFile("performPasswordBasedEnhancement is Success", BaseApplication.baseApplication.applicationContext)
                AppticsEvents.addEvent(ZAEvents.migration.ScopeEnhancement_Success)
                setScopeEnhancementState()
                callback?.onScopeEnhancementSuccess()
            }

            override fun onTokenFetchFailed(iamToken: IAMToken?) {
                writeToFile("performPasswordBasedEnhancement is Failed", BaseApplication.baseApplication.applicationContext)
                AppticsEvents.addEvent(ZAEvents.migration.ScopeEnhancement_Failed_Other)
                // This is the only path that reports failure to the caller.
                callback?.onScopeEnhancementFailed()
            }

        })
    }


    /**
     * Deletes the FCM token on a background thread unless the registration state is 0
     */
    internal fun deleteFCMTokenIfNeeded() {
        val regStatus = getPushNotificationRegistrationState()
        // A stored status of 0 keeps the token, while any other value, including the default 2,
        // deletes it.
        if (regStatus != 0) {
            // The deletion runs on a new thread, and an IOException is swallowed, so a failure is
            // neither retried nor reported.
            Thread {
                try {
                    FirebaseMessaging.getInstance().deleteToken()
                } catch (e: java.io.IOException) {
                }
            }.start()
        }
    }

    fun writeToFile(data: String, context: Context) {
        try {
            // MODE_APPEND keeps earlier lines, so the file grows with every call, and use closes
            // the writer even when append throws.
            OutputStreamWriter(context.openFileOutput("log.txt", Context.MODE_APPEND)).use { outputStreamWriter ->
                outputStreamWriter.append(data).append('\n')
            }
        } catch (e: IOException) {
            // A write failure is only logged, so callers never see an exception from tracing.
            Log.e("Exception", "File write failed: $e")
        }
    }

}
