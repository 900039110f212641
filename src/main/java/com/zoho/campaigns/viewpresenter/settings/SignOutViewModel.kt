/*
 * Lets the sign-out screen remove this device's push registration and report how that went through
 * LiveData. deRegisterPushNotification first gets a fresh push token, then hands the
 * de-registration use case to the handler with no callback. The result comes back as EventBus
 * events. The two subscriber methods turn those events into a stored status and a LiveData code: 2
 * on success, 10 on failure. initView must run before the request so the subscribers receive those
 * events, and clearEventBus undoes that registration.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.SharedPreferences
import android.os.Build

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.pushnotification.PushProvider
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.domain.usecase.DeRegisterPushNotification
import com.zoho.campaigns.pushnotification.events.OnDeRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.util.PushProviderContract
import com.zoho.campaigns.util.AppUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignOutViewModel(
    val useCaseHandler: UseCaseHandler,
    private val deRegisterForPushNotification: DeRegisterPushNotification,
    val sharedPreferences: SharedPreferences
) : ViewModel() {
    /**
     * Set by initView even when the bus already held this subscriber, so clearEventBus unregisters
     * in both cases.
     */
    private var isEventBusRegistered = false
    /**
     * Both subscribers assign to this field directly, so getDeRegisterLiveDataActivity has to be
     * called before either event arrives.
     */
    private lateinit var errorRegisterLiveDataActivity: MutableLiveData<Int>

    fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isEventBusRegistered = true
    }

    fun clearEventBus() {
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this)
        }
        isEventBusRegistered = false
    }

    fun getDeRegisterLiveDataActivity(): MutableLiveData<Int> {
        if (!::errorRegisterLiveDataActivity.isInitialized) {
            errorRegisterLiveDataActivity = MutableLiveData()
        }
        return errorRegisterLiveDataActivity
    }

    fun deRegisterPushNotification() {
        // May be null when no installation id was ever stored; it is passed into
        // PushNotificationData unchanged.
        val installationId = sharedPreferences.getString("instid", null)
        PushProvider.instance.refreshRegistrationId(object :
            PushProviderContract.TokenCallback {
            override fun onComplete(token: String) {
                val pushNotificationData = PushNotificationData(
                    installationId,
                    token,
                    "com.zoho.campaigns",
                    AppUtil.getDeviceDetails(),
                    Build.VERSION.RELEASE
                )
                // The null callback means nothing comes back here; the outcome is delivered only
                // through the OnDeRegisterPushNotificationEvent subscribers below.
                useCaseHandler.execute(
                    deRegisterForPushNotification,
                    DeRegisterPushNotification.RequestValue(pushNotificationData),
                    null
                )
            }
        })
    }

    /**
     * MAIN delivery keeps the LiveData value assignment on the main thread, which setValue
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeRegisterPushNotificationSuccessfulSignOut(event: OnDeRegisterPushNotificationEvent.Success) {
        sharedPreferences.edit {
            putInt("push_notification_registration_status", 2)
        }
        errorRegisterLiveDataActivity.value = 2
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeRegisterPushNotificationFailedSignOut(event: OnDeRegisterPushNotificationEvent.Failure) {
        errorRegisterLiveDataActivity.value = 10
    }

    class SignOutViewModelFactory(
        private val useCaseHandler: UseCaseHandler,
        private val deRegisterForPushNotification: DeRegisterPushNotification,
        private val sharedPreferences: SharedPreferences
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so every request yields a SignOutViewModel.
            return SignOutViewModel(useCaseHandler, deRegisterForPushNotification, sharedPreferences) as T
        }
    }
}
