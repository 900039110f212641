package com.zoho.campaigns.pushnotification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.LogHelper

//This class will get refreshed firebase registration id and message data sent from firebase.
class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
    //This is where firebase provides us refreshed registration id.
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // PushProvider.instance is lateinit, so this throws if PushProvider.init has not run in
        // this process.
        PushProvider.instance.onFirebaseTokenRefreshed(newToken)
    }

    //This method is called when ever any push notification is received.
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        DebugUtil.logD("Notification has data -> ${remoteMessage.data}")
        // The whole data payload goes into the written log, not only the debug log.
        LogHelper.write("Notification has data -> ${remoteMessage.data}")
        PushProvider.instance.onFirebaseMessageReceived(remoteMessage.data)
    }

}
