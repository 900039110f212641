/*
 * Lets a settings screen register or deregister the device for push notifications and reports each
 * outcome through an integer LiveData. Each request first asks PushProvider for a fresh token. It
 * then builds a PushNotificationData from the stored installation id, that token, the package
 * name, the device details and the OS release, and passes it to the use-case handler with no
 * callback. Outcomes come back as EventBus events, delivered on the main thread, which persist the
 * status in shared preferences and post the matching code. The instance registers with EventBus
 * when constructed and unregisters in onCleared, so events are handled only while the ViewModel is
 * alive.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.pushnotification.PushProvider
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.domain.usecase.DeRegisterPushNotification
import com.zoho.campaigns.pushnotification.domain.usecase.RegisterForPushNotification
import com.zoho.campaigns.pushnotification.events.OnDeRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.events.OnRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.util.PushProviderContract
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationSettingsViewModel(application: Application) :
    AndroidViewModel(application) {
    private val useCaseHandler = (Injection.provideUseCaseHandler())
    private val registerForPushNotification =
        Injection.provideRegisterForPushNotification(application)
    private val deregisterForPushNotification =
        Injection.provideDeRegisterForPushNotification(application)
    private val sharedPreferences: SharedPreferences = SharedPreferenceManager.getSharedPreference(application)

    // Status values: 0 registered, 2 deregistered, 3 registration failed, 4 deregistration failed
    var pushNotificationStatusLiveData: MutableLiveData<Int> = MutableLiveData()

    init {
        EventBus.getDefault().register(this)
    }

    fun registerPushNotification() {
        // Registration is skipped only when the stored status is 0. A missing key defaults to 2,
        // so a fresh install goes ahead with the request.
        if (sharedPreferences.getInt("push_notification_registration_status", 2)
            == 0
        ) return
        // This is the id saved by onRegisterSuccessful on an earlier success, so the first
        // registration sends whatever the extension returns for an absent key.
        val installationId = sharedPreferences.getString("instid")
        PushProvider.instance.refreshRegistrationId(object :
            PushProviderContract.TokenCallback {
            override fun onComplete(token: String) {
                val pushData = PushNotificationData(
                    installationId,
                    token,
                    "com.zoho.campaigns",
                    AppUtil.getDeviceDetails(),
                    Build.VERSION.RELEASE
                )
                // The callback is null, so the result reaches this class only through the EventBus
                // subscribers below.
                useCaseHandler.execute(
                    registerForPushNotification,
                    RegisterForPushNotification.RequestValue(pushData),
                    null
                )
            }
        })
    }

    /**
     * Unlike registration, this checks no stored status and sends the request whatever state was
     * saved.
     */
    fun deregisterPushNotification() {
        val installationId = sharedPreferences.getString("instid", null)
        PushProvider.instance.refreshRegistrationId(object :
            PushProviderContract.TokenCallback {
            override fun onComplete(token: String) {
                val pushData = PushNotificationData(
                    installationId,
                    token,
                    "com.zoho.campaigns",
                    AppUtil.getDeviceDetails(),
                    Build.VERSION.RELEASE
                )
                useCaseHandler.execute(
                    deregisterForPushNotification,
                    DeRegisterPushNotification.RequestValue(pushData),
                    null
                )
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterSuccessful(event: OnRegisterPushNotificationEvent.Success) {
        // Persisting 0 makes later registerPushNotification calls return early until a
        // deregistration writes 2.
        val editor = sharedPreferences.edit()
        editor.putInt(
            "push_notification_registration_status",
            0
        )
        editor.putString("instid", event.installationId)
        editor.apply()
        // The LiveData value setter must run on the main thread, which ThreadMode.MAIN guarantees
        // here.
        pushNotificationStatusLiveData.value = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterFailed(event: OnRegisterPushNotificationEvent.Failure) {
        // The stored status is left as it was, so a later registerPushNotification call retries.
        pushNotificationStatusLiveData.value = 3
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeRegisterPushNotificationSuccessful(event: OnDeRegisterPushNotificationEvent.Success) {
        val editor = sharedPreferences.edit()
        // Only the status is reset; the installation id stays stored and is sent again on the next
        // registration.
        editor.putInt(
            "push_notification_registration_status",
            2
        )
        editor.apply()
        pushNotificationStatusLiveData.value = 2
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeRegisterPushNotificationFailed(event: OnDeRegisterPushNotificationEvent.Failure) {
        pushNotificationStatusLiveData.value = 4
    }


    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops EventBus from holding a reference to a cleared ViewModel and
        // from delivering events to it.
        EventBus.getDefault().unregister(this)
    }
}
