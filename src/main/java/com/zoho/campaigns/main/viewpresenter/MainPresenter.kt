/*
 * Drives the main screen by running use cases through the UseCaseHandler and passing their results
 * to an attached view. The user-detail refresh answers through an inline callback. Push
 * registration and image download pass no callback, so their outcomes arrive as event-bus events
 * handled by the @Subscribe methods. SharedPreferences holds the state these paths share:
 * registration status, installation id, cached device token, locale and time zone. attach must run
 * before results are wanted, since it sets the view and subscribes to the bus; detach undoes both.
 */
package com.zoho.campaigns.main.viewpresenter

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle

import androidx.core.content.edit

import com.google.firebase.iid.FirebaseInstanceId
import com.squareup.otto.Subscribe
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserDetails
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserImage
import com.zoho.campaigns.initialdownload.events.OnUserImageDownloadedEvent
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.domain.usecase.RegisterForPushNotification
import com.zoho.campaigns.pushnotification.events.OnRegisterPushNotificationEvent
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil

import java.io.File
import java.io.FileInputStream

/**
 * Listens to user actions from the UI and retrieves the data and updates
 * the UI as required
 *
 */
class MainPresenter(
    private val useCaseHandler: UseCaseHandler,
    private val authProvider: AuthProvider,
    private val getUserDetails: GetUserDetails,
    private val getUserImage: GetUserImage,
    private val registerForPushNotification: RegisterForPushNotification,
    private val sharedPreferences: SharedPreferences,
    private val resources: Resources,
    private val signOut: SignOut
) : MainContract.Presenter {

    /**
     * Nullable so that results arriving after detach are dropped by the null-safe view calls
     * instead of reaching a screen that is gone.
     */
    private var view: MainContract.View? = null

    override fun attach(view: MainContract.View) {
        this.view = view
        // Subscribes this presenter so the @Subscribe handlers below receive registration and
        // image events; without this, those outcomes never reach the view.
        Injection.provideEventBus().register(this)
    }

    override fun registerPushNotification() {
        // status 0 means the device is already registered
        if (sharedPreferences.getInt("push_notification_registration_status", 2) == 0 ) {
            return
        }
        val instId: String? = sharedPreferences.getString("instid")
        var deviceToken: String? = sharedPreferences.getString("registerId", null)
        // The device token is fetched from Firebase once and cached under registerId, so later
        // calls reuse the stored value.
        if (deviceToken == null) {
            deviceToken = FirebaseInstanceId.getInstance().token
            sharedPreferences.edit { putString("registerId", deviceToken) }
        }

        val pushNotificationData = PushNotificationData(instId, deviceToken, "com.zoho.campaigns", AppUtil.getDeviceDetails(), Build.VERSION.RELEASE)
        // No callback is passed; success or failure comes back as an
        // OnRegisterPushNotificationEvent to the subscribed handlers.
        useCaseHandler.execute(registerForPushNotification, RegisterForPushNotification.RequestValue(pushNotificationData), null)
    }

    override fun refreshUserDetails() {
        // Read before the request so that onSuccess compares against the locale stored before this
        // refresh overwrites it; AppUtil.defaultLocale is used when none is stored.
        val oldLanguage = sharedPreferences.getString("userLocale", AppUtil.defaultLocale)
        useCaseHandler.execute(
            getUserDetails,
            GetUserDetails.RequestValue(),
            object : UseCase.UseCaseCallBack<GetUserDetails.ResponseValue> {
                override fun onSuccess(response: GetUserDetails.ResponseValue) {
                    val newLanguage: String? = response.userDetail.userLanguage
                    val userTimeZone: String? = response.userDetail.userTimeZone
                    sharedPreferences.edit {
                        putString("userLocale", newLanguage)
                        putString("user_timezone",userTimeZone)
                    }
                    // For example, a stored "en" and a returned "fr" report the new language,
                    // while "en" both times only hides the server-changes dialog.
                    if (oldLanguage != newLanguage) {
                        view?.onUserLanguageUpdated(newLanguage)
                    } else {
                        view?.hideServerChangesDialog()
                    }
                }

                override fun onError(appError: AppError) {
                    // Only timeouts, an invalid access token (which signs the user out) and parse
                    // failures are shown to the user; every other error type is ignored.
                    when (appError.errorType) {
                        ErrorType.TIMEOUT -> {
                            view?.showTimeoutSnackBar()
                        }
                        ErrorType.INVALID_ACCESS_TOKEN -> {
                            AuthUtil.signOut(useCaseHandler, signOut, view)
                        }
                        ErrorType.PARSE -> {
                            view?.showErrorSnackBar(R.string.error_message_errorOccured)
                        }
                        else -> {
                            //no action
                        }
                    }
                }

            })
    }

    override fun getUserImage(zuId: String) {
        // The result arrives as an OnUserImageDownloadedEvent carrying a file path, which
        // onGetUserImageSuccessful handles.
        useCaseHandler.execute(getUserImage, GetUserImage.RequestValue(zuId), null)
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // no implementation

    }

    override fun destroy() {
    }

    override fun detach() {
        this.view = null
        Injection.provideEventBus().unregister(this)
    }

    @Subscribe
    fun onRegisterSuccessful(event: OnRegisterPushNotificationEvent.Success) {
        // Storing 0 makes later registerPushNotification calls return early, and the installation
        // id is the value that method reads as instId.
        sharedPreferences.edit {
            putInt(
                "push_notification_registration_status",
                0
            )
            putString("instid", event.installationId)
        }
        DebugUtil.logD("notification registered successfully")
        view?.registerSuccessful()
    }

    @Subscribe
    fun onRegisterFailed(event: OnRegisterPushNotificationEvent.Failure) {
        DebugUtil.logD("notification registration failed")

        view?.registerFailed()
    }

    @Subscribe
    fun onGetUserImageSuccessful(event: OnUserImageDownloadedEvent.Success) {
        var bitmap: Bitmap?
        val file = File(event.filePath)
        // use closes the stream after decoding; decodeStream returns null when the file is not a
        // decodable image, and then nothing is sent to the view.
        bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it, null, null) }

        if (bitmap != null) {
            val dimenImage = resources.getDimensionPixelSize(R.dimen.dimen_user_image)
            // Scales to a square of the dimen_user_image pixel size without keeping the aspect
            // ratio, so a 200x100 image with a 48px dimension becomes 48x48.
            bitmap = Bitmap.createScaledBitmap(bitmap, dimenImage, dimenImage, true)

            bitmap?.apply {
                view?.onUserImageReceived(this)
            }
        }

    }

    @Subscribe
    fun onGetUserImageFailed(event: OnUserImageDownloadedEvent.Failure) {

    }

}
