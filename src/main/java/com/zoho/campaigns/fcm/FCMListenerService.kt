/*
 * Handles Firebase Cloud Messaging callbacks. A new token is saved in shared preferences under
 * registerId. If the user is signed in and the stored registration status is 0, the token is also
 * sent through the RegisterForPushNotification use case. An incoming message must carry an addInfo
 * JSON holding three keys. Only then, and only for a signed-in user, is a notification built from
 * the message's full data map. Failures are logged and the message is dropped.
 */
package com.zoho.campaigns.fcm

import android.os.Build
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.domain.usecase.RegisterForPushNotification
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.PushNotificationUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import org.json.JSONObject

class FCMListenerService: FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val sharedPreferenceManager = SharedPreferenceManager.getSharedPreference(applicationContext)
        val editor = sharedPreferenceManager.edit()
        editor.putString("registerId", token)
        // The token is saved before the sign-in check, so it stays stored even when registration
        // is skipped.
        editor.apply()

        val authProvider = Injection.provideAuthProvider(applicationContext)
        // The default of -1 means a status that was never stored does not trigger registration.
        // Only a stored value of exactly 0 does.
        if (authProvider.isUserSignedIn() && sharedPreferenceManager.getInt("push_notification_registration_status", -1) == 0){
            val useCaseHandler = Injection.provideUseCaseHandler()
            val useCase = Injection.provideRegisterForPushNotification(applicationContext)
            val instid = sharedPreferenceManager.getString("instid", null)
            val deviceDetails = AppUtil.getDeviceDetails()
            val osVersion = Build.VERSION.RELEASE
            val packageName = "com.zoho.campaigns"
            val pushNotificationData = PushNotificationData(instid, token, packageName, deviceDetails, osVersion)
            // A null callback is passed, so this service never observes whether registration
            // succeeded or failed.
            useCaseHandler.execute(useCase, RegisterForPushNotification.RequestValue(pushNotificationData), null)
        }

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data
        val addInfo = data["addInfo"]
        try {
            // A missing or malformed addInfo makes this constructor throw, which sends control to
            // the catch block below.
            val jsonObj = JSONObject(addInfo)
            // getString throws when a key is absent, so these three reads gate whether the
            // notification is built.
            val campaignKey = jsonObj.getString("campaign_key")
            val campaignName = jsonObj.getString("CampaignName")
            val campaignType = jsonObj.getString("CampaignType")

            val authProvider = Injection.provideAuthProvider(applicationContext)

            if (authProvider.isUserSignedIn()) {
                val pushNotificationUtil = PushNotificationUtil.newInstance(applicationContext)
                // Receives the raw data map rather than the parsed JSON object.
                pushNotificationUtil.buildNotification(applicationContext, data)
            }

        } catch (e: Exception) {
            // Errors are logged and nothing is rethrown, so a bad payload never reaches the
            // Firebase service.
            Log.e("Zoho Campaigns", "Error in Notificaion : " + e.message)
        }

    }
}
