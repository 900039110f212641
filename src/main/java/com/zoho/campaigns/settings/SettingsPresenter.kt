/*
 * Drives the settings screen: on start it fetches the user's image for the stored "zuid", and on
 * sign-out it either deregisters push notifications first or signs out straight away. Use cases
 * run with no callback, so their results come back as event-bus events. This object receives those
 * events only between attach and detach, because attach registers it on the bus and detach
 * unregisters it. A downloaded image is decoded from its file, scaled to a square avatar and
 * handed to the view, and a successful deregistration continues into sign-out.
 */
package com.zoho.campaigns.settings

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle

import com.squareup.otto.Subscribe
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserImage
import com.zoho.campaigns.initialdownload.events.OnUserImageDownloadedEvent
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.domain.usecase.DeRegisterPushNotification
import com.zoho.campaigns.pushnotification.events.OnDeRegisterPushNotificationEvent
import com.zoho.campaigns.util.AppUtil

import java.io.File
import java.io.FileInputStream

class SettingsPresenter(
    val useCaseHandler: UseCaseHandler,
    private val deRegisterPushNotification: DeRegisterPushNotification,
    private val signOut: SignOut,
    private val getUserImage: GetUserImage,
    val sharedPreferences: SharedPreferences,
    val resources: Resources) : SettingsContract.Presenter {
    
    /**
     * Set by attach and cleared by detach; handlers use safe calls, so events that arrive while no
     * view is attached are dropped.
     */
    private var mView: SettingsContract.View? = null
    
    override fun attach(view: SettingsContract.View) {
        this.mView = view
        Injection.provideEventBus().register(this)
    }
    
    override fun start(bundle: Bundle, isNew: Boolean) {
        // The result arrives through onGetUserImageSuccessful, so attach must run before start or
        // the event is missed.
        useCaseHandler.execute(getUserImage, GetUserImage.RequestValue(sharedPreferences.getString("zuid")), null)
    }
    
    override fun destroy() {
    
    }
    
    override fun detach() {
        mView = null
        Injection.provideEventBus().unregister(this)
    }
    
    override fun signOut() {
        // A registered device is deregistered from push notifications first; sign-out follows on success
        if (sharedPreferences.getInt("push_notification_registration_status", 1) == 0) {
            val portalId = sharedPreferences.getString("instid", null)
            val registrationId = sharedPreferences.getString("registerId", null)
            val data = PushNotificationData(portalId, registrationId, "com.zoho.campaigns", AppUtil.getDeviceDetails(), Build.VERSION.RELEASE)
            // The outcome reaches onDeRegisterSuccessful or onDeRegisterFailed, and the return
            // below means sign-out happens only after a successful deregistration.
            useCaseHandler.execute(deRegisterPushNotification, DeRegisterPushNotification.RequestValue(data), null)
            
            return
        }
        
        performSignOut()
    }
    
    private fun performSignOut() {
        // The view may be null here if the deregistration event arrives after detach.
        AuthUtil.signOut(useCaseHandler, signOut, mView)
    }
    
    @Subscribe
    fun onDeRegisterSuccessful(event: OnDeRegisterPushNotificationEvent.Success) {
        performSignOut()
    }
    
    @Subscribe
    fun onDeRegisterFailed(event: OnDeRegisterPushNotificationEvent.Failure) {
        // After a failure the user stays signed in, apart from INVALID_ACCESS_TOKEN, which hands
        // sign-out to the view; OTHER and SERVER show the same server-error label.
        when (event.appError.errorType) {
            ErrorType.NO_NETWORK -> mView?.showNoNetworkSnackBar()
            
            ErrorType.TIMEOUT -> mView?.showTimeoutSnackBar()
            
            ErrorType.OTHER -> mView?.showErrorSnackBar(R.string.widget_label_serverError)
            
            ErrorType.INVALID_ACCESS_TOKEN -> mView?.signOut()
            
            ErrorType.SERVER -> mView?.showErrorSnackBar(R.string.widget_label_serverError)
            
            ErrorType.PARSE -> TODO()
            
            else -> {}
        }
    }
    
    @Subscribe
    fun onGetUserImageSuccessful(event: OnUserImageDownloadedEvent.Success) {
        val file = File(event.filePath)
        // use closes the stream after decoding; decodeStream gives null for a file it cannot
        // decode, and then nothing reaches the view.
        val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it, null, null) }
        
        bitmap?.let {
            val avatarSize = resources.getDimensionPixelSize(R.dimen.dimen_user_image)
            // Both sides take the dimension's pixel size, for example 96×96 for 48dp at density 2,
            // so a non-square source is stretched rather than cropped.
            val updatedBitmap = Bitmap.createScaledBitmap(it, avatarSize, avatarSize, true)
            
            updatedBitmap?.let {
                mView?.onUserImageReceived(it)
            }
        }
        
    }
    
}
