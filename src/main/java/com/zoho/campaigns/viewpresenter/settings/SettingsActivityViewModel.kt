/*
 * Holds activity-level settings state for signing out, deregistering push notifications first when
 * needed. signOut either signs out at once or gets a push token and runs
 * DeRegisterPushNotification. The @Subscribe handlers then react to the bus events: they update
 * SharedPreferences and the LiveData and finish the sign-out when it started the deregistration.
 * Call initView first, since it registers on the bus and sets the rootView that performSignOut
 * uses; clearEventBus undoes the registration.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.SharedPreferences
import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.squareup.otto.Subscribe
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.ErrorViewInfo
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.pushnotification.PushProvider
import com.zoho.campaigns.pushnotification.domain.usecase.DeRegisterPushNotification
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.events.OnDeRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.util.PushProviderContract
import com.zoho.campaigns.util.AppUtil

class SettingsActivityViewModel(
    internal val useCaseHandler: UseCaseHandler,
    internal val deRegisterForPushNotification: DeRegisterPushNotification,
    private val signOut: SignOut,
    val sharedPreferences: SharedPreferences
): androidx.lifecycle.ViewModel() {

    private lateinit var pushNotificationLiveDataActivity: MutableLiveData<Int>
    private lateinit var errorRegisterLiveDataActivity: MutableLiveData<ErrorViewInfo>

    /**
     * Set once signOut sends a deregistration request, so the success handler knows to go on with
     * the sign-out.
     */
    internal var isDeRegisterFromSignout = false
    /**
     * Tracks bus registration so that clearEventBus unregisters only once; calling it again does
     * nothing.
     */
    private var isEventBusRegisteredActivity = false
    lateinit var rootView: BaseView

    fun initView(view: BaseView){
        Injection.provideEventBus().register(this)
        isEventBusRegisteredActivity = true
        rootView = view
    }
    fun clearEventBus(){
        if (isEventBusRegisteredActivity){
            Injection.provideEventBus().unregister(this)
        }
        isEventBusRegisteredActivity = false
    }

    /**
     * Creates the LiveData on first request and then returns the same instance, so observers and
     * the event handlers share one object.
     */
    fun getPushNotificationLiveDataActivity(): MutableLiveData<Int>{
        if (!::pushNotificationLiveDataActivity.isInitialized) {
            pushNotificationLiveDataActivity = MutableLiveData()
        }
        return pushNotificationLiveDataActivity
    }

    fun getDeRegisterErrorLiveDataActivity(): MutableLiveData<ErrorViewInfo>{
        if (!::errorRegisterLiveDataActivity.isInitialized) {
            errorRegisterLiveDataActivity = MutableLiveData()
        }
        return errorRegisterLiveDataActivity
    }


    fun signOut() {
        // A missing key defaults to 1, so only a stored 0 goes through deregistration; any other
        // value signs out at once.
        val registrationId = sharedPreferences.getInt("push_notification_registration_status", 1)
        if (registrationId == 0) {
            // instId is null when the key is absent and is passed on unchanged.
            val instId = sharedPreferences.getString("instid", null)
            // Deregistration needs a current push token, so the request is built in the callback;
            // nothing is sent until onComplete runs.
            PushProvider.instance.refreshRegistrationId(object: PushProviderContract.TokenCallback {
                override fun onComplete(token: String) {
                    val deviceData = AppUtil.getDeviceDetails()
                    val phoneOSVersion = Build.VERSION.RELEASE

                    val pushNotificationData = PushNotificationData(instId, token, "com.zoho.campaigns", deviceData, phoneOSVersion)

                    // No callback is passed; the bus handlers below react to the outcome instead.
                    useCaseHandler.execute(deRegisterForPushNotification, DeRegisterPushNotification.RequestValue(pushNotificationData), null)
                    isDeRegisterFromSignout = true
                }
            })
        } else {
            performSignOut()
        }
    }

    private fun performSignOut() {
        AuthUtil.signOut(useCaseHandler, signOut, rootView)
    }

    @Subscribe
    fun onDeRegisterPushNotificationSuccessful(event: OnDeRegisterPushNotificationEvent.Success) {
        // On success the status becomes 2, so a later signOut skips deregistration, and observers
        // receive 2.
        val preferenceEditor = sharedPreferences.edit()
        preferenceEditor.putInt("push_notification_registration_status", 2)
        preferenceEditor.apply()
        pushNotificationLiveDataActivity.value = 2

        // Only a deregistration started by signOut goes on to sign out; one started elsewhere only
        // updates the stored state.
        if(isDeRegisterFromSignout){
            performSignOut()
        }
    }

    @Subscribe
    fun onDeRegisterPushNotificationFailed(event: OnDeRegisterPushNotificationEvent.Failure) {
        // Maps each error type to a message resource for the observer, and unlisted types post
        // nothing; for example, TIMEOUT posts ErrorViewInfo(error_info_connectionTimeOut, false).
        when (event.appError.errorType) {
            ErrorType.NO_NETWORK -> errorRegisterLiveDataActivity.value = ErrorViewInfo(R.string.widget_label_offlineText, false)
            ErrorType.NO_SERVER_DATA -> errorRegisterLiveDataActivity.value = ErrorViewInfo(R.string.deregister_failed, false)
            ErrorType.TIMEOUT -> errorRegisterLiveDataActivity.value = ErrorViewInfo(R.string.error_info_connectionTimeOut, false)
            ErrorType.OTHER -> errorRegisterLiveDataActivity.value = ErrorViewInfo(R.string.error_message_errorOccured, false)
            ErrorType.SERVER -> errorRegisterLiveDataActivity.value = ErrorViewInfo(R.string.widget_label_serverError, false)
            else -> {}
        }
    }

    /**
     * Builds a SettingsActivityViewModel from the four dependencies it holds, whatever modelClass
     * is requested.
     */
    class SettingActivityViewModelFactory(
        private val useCaseHandler: UseCaseHandler,
        private val deRegisterForPushNotification: DeRegisterPushNotification,
        private val signOut: SignOut,
        val sharedPreferences: SharedPreferences
    ): ViewModelProvider.NewInstanceFactory() {

        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            return SettingsActivityViewModel(
                useCaseHandler, deRegisterForPushNotification, signOut, sharedPreferences
            ) as T
        }

    }

}
