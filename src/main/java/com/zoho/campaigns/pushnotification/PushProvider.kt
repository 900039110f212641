package com.zoho.campaigns.pushnotification

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.campaigns.pushnotification.util.PushProviderContract
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.LogHelper

//This class has the details about push notification provider. (Firebase)
class PushProvider(callback: PushProviderContract.Callback) :
    PushProviderContract {

    private var callback: PushProviderContract.Callback? = callback

    //To get the details of the notification provider
    override fun getProviderName(): String {
        return PushProviderContract.FCM
    }

    //This method will be called when firebase renews registration id
    fun onFirebaseTokenRefreshed(newToken: String) {
        callback?.onTokenRefreshSuccess(newToken)
    }

    //This method will be called when ever any push notification is received.
    fun onFirebaseMessageReceived(data: Map<String, String>) {
        callback?.onMessageReceived(data)
    }


    //TODO: Use our custom class instead of Task
    override fun refreshRegistrationId(tokenCallback: PushProviderContract.TokenCallback) {//Fetches the latest registration id and passes it to tokenCallback
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                tokenCallback.onComplete(task.result)
            } else {
                // On failure tokenCallback is never called, so a caller waiting on it gets no
                // reply.
                LogHelper.write("Error while fetching firebase token. Exception below")
                LogHelper.write(task.exception.toString())
                DebugUtil.logD("FCM token fetch failed")
            }
        }
    }


    //nothing to do here
    override fun resumePushListeningService(appContext: Context) {
    }

    companion object {
        fun init(callback: PushProviderContract.Callback) {
            // Each call replaces the instance, so later Firebase events reach only the newest
            // callback.
            instance = PushProvider(callback)
        }

        /**
         * Must be set by init before FirebaseMessagingServiceImpl receives a token or a message;
         * reading it earlier throws.
         */
        lateinit var instance: PushProvider
    }


}
