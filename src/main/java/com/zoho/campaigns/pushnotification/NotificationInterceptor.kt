/*
 * Bridges push notifications to a lifecycle owner's UI. While registered as PushNotificationUtil's
 * single listener, it records each incoming notification and forwards it through callback at once
 * if the owner is started, or replays it on the next ON_START. Starting sets
 * pausePostingNotification, stopping or destroying clears it, and destroy also drops the listener.
 * resetCardVisibility must be called once the card is handled, or every later start replays it.
 */
package com.zoho.campaigns.pushnotification

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.PushNotificationUtil

import org.json.JSONObject

//Handle the push notification UI when the app is in foreground or in the wrong context
class NotificationInterceptor(
    val context: Context,
    val lifecycle: Lifecycle,
    val callback: (String, JSONObject) -> Unit
) : LifecycleObserver, OnNewNotificationReceivedListener {


    /**
     * Registers at once if the owner is already created, without waiting for an ON_CREATE event.
     */
    init {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            PushNotificationUtil.onNewNotificationReceivedListener = this
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        PushNotificationUtil.onNewNotificationReceivedListener = this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        PushNotificationUtil.pausePostingNotification = true
        // The flag is only set true in onNewNotificationReceived, which also fills category and
        // contentJSONObject, so these lateinit reads never throw.
        if (newNotificationCardVisible) {
            callback.invoke(category, contentJSONObject)
        }
        DebugUtil.logD("onStart ${PushNotificationUtil.pausePostingNotification}", "NOTIFICATION_INTERCEPTOR")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        PushNotificationUtil.pausePostingNotification = false
        DebugUtil.logD("onStop ${PushNotificationUtil.pausePostingNotification}", "NOTIFICATION_INTERCEPTOR")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        PushNotificationUtil.pausePostingNotification = false
        PushNotificationUtil.onNewNotificationReceivedListener = null
        DebugUtil.logD("onDestroy ${PushNotificationUtil.pausePostingNotification}", "NOTIFICATION_INTERCEPTOR")
    }

    private var newNotificationCardVisible = false
    private lateinit var category: String
    private lateinit var contentJSONObject: JSONObject

    fun resetCardVisibility() {
        newNotificationCardVisible = false
    }

    override fun onNewNotificationReceived(category: String, contentJSONObject: JSONObject) {
        DebugUtil.logD("onNewNotificationReceived", "NOTIFICATION_INTERCEPTOR")
        this.newNotificationCardVisible = true
        this.category = category
        this.contentJSONObject = contentJSONObject
        // Before STARTED the callback is deferred to start(), which replays it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            callback.invoke(category, contentJSONObject)
        }
    }

}
