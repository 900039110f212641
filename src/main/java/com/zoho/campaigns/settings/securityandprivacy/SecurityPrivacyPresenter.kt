/*
 * Drives push-notification registration from the security and privacy screen. Each action builds a
 * PushNotificationData from stored ids and device details, then starts a use case with no
 * callback. Results come back as event-bus events, and the @Subscribe handlers turn them into
 * stored status values and view calls. The bus subscription lasts from attach to detach, so events
 * posted while detached do not reach this presenter. Ids persist in SharedPreferences between
 * calls: the Firebase token under registerId, and the installation id from a successful
 * registration under instid.
 */
package com.zoho.campaigns.settings.securityandprivacy

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import com.google.firebase.iid.FirebaseInstanceId
import com.squareup.otto.Subscribe
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.domain.usecase.DeRegisterPushNotification
import com.zoho.campaigns.pushnotification.domain.usecase.RegisterForPushNotification
import com.zoho.campaigns.pushnotification.events.OnDeRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.events.OnRegisterPushNotificationEvent
import com.zoho.campaigns.util.AppUtil

class SecurityPrivacyPresenter(
        val useCaseHandler: UseCaseHandler,
        private val registerForPushNotification: RegisterForPushNotification,
        private val deRegisterForPushNotification: DeRegisterPushNotification,
        val sharedPreferences: SharedPreferences,
        private val authProvider: AuthProvider) : SecurityPrivacyContract.Presenter{
   private var view: SecurityPrivacyContract.View? = null

    override fun start(bundle: Bundle, isNew: Boolean) {

    }

    override fun attach(view: SecurityPrivacyContract.View) {
        this.view = view
        // Subscribing here is what lets the @Subscribe handlers below receive use case results;
        // detach undoes it.
        Injection.provideEventBus().register(this)
    }

    override fun detach() {
        view = null
        Injection.provideEventBus().unregister(this)
    }

    override fun destroy() {}

    override fun registerPushNotification() {
        val installationId = sharedPreferences.getString("instid")
        // The current Firebase token is saved before the request so that
        // deRegisterPushNotification can later send the same id.
        val registerId = FirebaseInstanceId.getInstance().token
        val editor = sharedPreferences.edit()
        editor.putString("registerId", registerId)
        editor.apply()

        val pushNotificationData = PushNotificationData(
                installationId,
                registerId,
                "com.zoho.campaigns",
                AppUtil.getDeviceDetails(),
                Build.VERSION.RELEASE
        )

        useCaseHandler.execute(registerForPushNotification,
                RegisterForPushNotification.RequestValue(pushNotificationData), null)
    }

    override fun deRegisterPushNotification() {
        // The default is null, so if no registration has stored these keys, the request carries
        // null ids.
        val installationId = sharedPreferences.getString("instid", null)
        val registerId = sharedPreferences.getString("registerId", null)

        val pushNotificationData = PushNotificationData(
                installationId,
                registerId,
                "com.zoho.campaigns",
                AppUtil.getDeviceDetails(),
                Build.VERSION.RELEASE
        )

        useCaseHandler.execute(deRegisterForPushNotification, DeRegisterPushNotification.RequestValue(pushNotificationData), null)
    }

    @Subscribe
    fun onRegisterPushNotificationSuccessful(event: OnRegisterPushNotificationEvent.Success) {
        val editor = sharedPreferences.edit()
        // Writes 0 as the registration status and keeps the installation id from the event for
        // later register and de-register requests.
        editor.putInt("push_notification_registration_status", 0)
        editor.putString("instid", event.installationId)
        editor.apply()
        view?.registerSuccessful()
    }

    @Subscribe
    fun onRegisterPushNotificationFailed(event: OnRegisterPushNotificationEvent.Failure) {
        val editor = sharedPreferences.edit()
        // Failure writes 2, the same value that a successful de-registration writes.
        editor.putInt("push_notification_registration_status", 2)
        editor.apply()
        view?.registerFailed()
    }

    @Subscribe
    fun onDeRegisterPushNotificationSuccessful(event: OnDeRegisterPushNotificationEvent.Success) {
        val editor = sharedPreferences.edit()
        editor.putInt("push_notification_registration_status", 2)
        editor.apply()
        view?.onDeRegisterSuccessful()
    }

    @Subscribe
    fun onDeRegisterPushNotificationFailed(event: OnDeRegisterPushNotificationEvent.Failure) {
        // Shows the type-specific reaction first; SERVER and OTHER share one message.
        when(event.appError.errorType){
            ErrorType.INVALID_ACCESS_TOKEN -> view?.signOut()
            ErrorType.SERVER ->  view?.showErrorSnackBar(R.string.widget_label_serverError)
            ErrorType.OTHER ->  view?.showErrorSnackBar(R.string.widget_label_serverError)
            ErrorType.PARSE -> TODO()
            ErrorType.NO_NETWORK -> {
                view?.showNoNetworkSnackBar()
            }
            ErrorType.TIMEOUT -> view?.showTimeoutSnackBar()
            null -> {

            }
            else -> {}
        }
        // Runs after the type-specific reaction for each handled error type, so the screen learns
        // that de-registration failed.
        view?.onDeRegisterFailed()
    }
}
