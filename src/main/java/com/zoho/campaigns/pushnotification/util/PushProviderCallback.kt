/*
 * Handles push-provider events. A new token is saved in shared preferences under "baiduRegisterId"
 * and then sent to the server, but only when the user is signed in and the stored registration
 * status is 0. An incoming message map becomes a notification only for a signed-in user. Both
 * methods take the application context from BaseApplication and get their collaborators from
 * Injection.
 */
package com.zoho.campaigns.pushnotification.util

import android.content.Context
import android.os.Build
import android.util.Log
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.domain.usecase.RegisterForPushNotification
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.PushNotificationUtil
import com.zoho.campaigns.util.SharedPreferenceManager

class PushProviderCallback : PushProviderContract.Callback {

    override fun onTokenRefreshSuccess(token: String) {
        DebugUtil.logD("new token received => $token")
        val baseApplication : Context = BaseApplication.baseApplication
        val sharedPreference = SharedPreferenceManager.getSharedPreference(baseApplication)
        val editor = sharedPreference.edit()
        editor.putString("baiduRegisterId", token)
        // apply writes asynchronously, and the token is stored before the sign-in check, so it is
        // kept even when registration is skipped.
        editor.apply()

        val authProvider = Injection.provideAuthProvider(baseApplication)
        // The status defaults to -1 when the key is missing, so only an explicit stored 0 triggers
        // registration.
        if (authProvider.isUserSignedIn() && sharedPreference.getInt("push_notification_registration_status", -1) == 0) {
            DebugUtil.logD("Registering user for push notifications")
            val registerForPush = RegisterForPushNotification.RequestValue(
                    PushNotificationData(
                            sharedPreference.getString("instid", null),
                            token,
                            "com.zoho.campaigns",
                            AppUtil.getDeviceDetails(),
                            Build.VERSION.RELEASE
                    )
            )
            // No callback is passed, so the outcome of the registration is not handled in this
            // method.
            Injection.provideUseCaseHandler().execute(Injection.provideRegisterForPushNotification(baseApplication), registerForPush, null)
        } else DebugUtil.logD("Not registering user for push notifications");
    }

    override fun onMessageReceived(map: Map<String, String>) {
        try {
            val baseApplication: Context = BaseApplication.baseApplication
            val authProvider = Injection.provideAuthProvider(baseApplication)
            if (authProvider.isUserSignedIn())
                PushNotificationUtil.newInstance(baseApplication).buildNotification(baseApplication, map)
        } catch (ex: Exception) {
            // Any exception raised while building the notification is logged and swallowed here
            // instead of reaching the caller.
            Log.e("ZohoCampaigns", "Error in Notificaion : " + ex.message)
        }
    }
}
