/*
 * Passes calls through to FirebaseMessaging. Deletion is not awaited, and the token is delivered
 * asynchronously to the listener.
 */
package com.zoho.ma.pushnotification

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseMessagingWrapper {
    fun deleteToken() {
        FirebaseMessaging.getInstance().deleteToken()
    }
    fun getToken(onComplete: OnCompleteListener<String>) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(onComplete)
    }
}
