/*
 * Defines what a push provider offers: a name (matching FCM or BAIDU), resuming its listening
 * service and refreshing its registration id through a TokenCallback. Callback receives token
 * refreshes and incoming message maps.
 */
package com.zoho.campaigns.pushnotification.util

import android.content.Context

interface PushProviderContract {
    companion object {
        val FCM = "FCM"
        val BAIDU = "BAIDU"
    }

    interface Callback {
        fun onTokenRefreshSuccess(token: String)
        fun onMessageReceived(map: Map<String, String>)
    }

    fun resumePushListeningService(appContext: Context)

    fun refreshRegistrationId(tokenCallback: TokenCallback)

    fun getProviderName(): String
    interface TokenCallback {
        /**
         * Gets the current registration token.
         */
        fun onComplete(token: String)
    }
}
