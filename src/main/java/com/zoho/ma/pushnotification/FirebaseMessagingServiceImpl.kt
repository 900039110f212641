/*
 * Handles Firebase push callbacks. A data message becomes a posted notification. A refreshed token
 * is sent to the push registration helper from the Koin global container, but only when the user
 * is signed in and notifications are enabled. Registration runs in a new IO coroutine, so the
 * callback does not wait for it.
 */
package com.zoho.ma.pushnotification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.ma.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

internal class FirebaseMessagingServiceImpl : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message with an empty data map posts nothing here.
        if (remoteMessage.data.isNotEmpty()) {
            MaNotificationUtil.buildAndPostNotification(
                applicationContext,
                remoteMessage.data
            )
        }
    }

    override fun onNewToken(newToken: String) {

        val pushRegistrationApi: PushNotificationHelper = GlobalContext.get().get()

        if (IAMOAuth2SDK.getInstance(BaseApplication.baseApplication).isUserSignedIn && pushRegistrationApi.isNotificationEnabled()) {
            CoroutineScope(Dispatchers.IO).launch {
                pushRegistrationApi.register(registrationState = "register", token = newToken)
            }
        }
    }

}
