/*
 * Drives the main screen's startup work by running use cases through the shared UseCaseHandler and
 * passing the results to the attached view. attach stores the view and registers this object on
 * the default EventBus. detach clears the view and unregisters, so the @Subscribe handlers only
 * fire between those two calls. Push registration and the user image download pass no callback, so
 * their outcomes reach the presenter only through those handlers. SharedPreferences is the shared
 * state: it caches locale, timezone, org flags, the org role and the push status that decides
 * whether registration runs again. getOrgInfo always ends by calling updateRoles, which hands
 * permissions to PermissionHelper.
 */
package com.zoho.campaigns.viewpresenter.main

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle

import androidx.core.content.edit

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.ResetApp
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.inapppurchase.usecase.GetSubscriptionPlanDetails
import com.zoho.campaigns.domain.org.usecase.GetOrgInfo
import com.zoho.campaigns.domain.role.usecase.UpdateRoles
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserDetails
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserImage
import com.zoho.campaigns.initialdownload.events.OnUserImageDownloadedEvent
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.pushnotification.PushProvider
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.domain.usecase.RegisterForPushNotification
import com.zoho.campaigns.pushnotification.events.OnRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.util.PushProviderContract
import com.zoho.campaigns.util.AccountInfoUtil
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.PermissionHelper

import java.io.File
import java.io.FileInputStream

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MainPresenter(
    private val useCaseHandler: UseCaseHandler,
    private val authProvider: AuthProvider,
    private val getUserDetails: GetUserDetails,
    private val getUserImage: GetUserImage,
    private val registerForPushNotification: RegisterForPushNotification,
    private val sharedPreferences: SharedPreferences,
    private val resources: Resources,
    private val getOrgInfo: GetOrgInfo,
    private val updateRoles: UpdateRoles,
    private val getSubscriptionPlanDetails: GetSubscriptionPlanDetails,
    private val signOut: SignOut,
    private val resetApp: ResetApp
): MainContract.Presenter {
    /**
     * Built from the application instance when the presenter is created, rather than passed in
     * through the constructor like the other use cases.
     */
    val getWorkspaces = Injection.provideGetWorkspaces(BaseApplication.baseApplication)

    override fun start(bundle: Bundle, isNew: Boolean) {}

    /**
     * Null before attach and after detach; every callback reaches it with a safe call, so results
     * that arrive late are dropped.
     */
    private var view: MainContract.View? = null

    override fun attach(view: MainContract.View) {
        this.view = view
        // Pair each attach with detach: the default bus keeps a reference to this presenter, and
        // registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this)
    }

    override fun registerPushNotification() {
        // 0 means the device is already registered
        val shouldRegister = sharedPreferences.getInt("push_notification_registration_status", 2) != 0
        if (!shouldRegister) return
        // Read once, before the token request; the callback captures this value, so an id saved
        // while the token is pending is not used.
        val installationId = sharedPreferences.getString("instid")
        val pushProvider = PushProvider.instance
        pushProvider.refreshRegistrationId(object: PushProviderContract.TokenCallback {
            override fun onComplete(token: String) {
                val pushNotificationData = PushNotificationData(installationId, token, "com.zoho.campaigns", AppUtil.getDeviceDetails(), Build.VERSION.RELEASE)
                // No callback is given; the OnRegisterPushNotificationEvent handlers below store
                // the result.
                useCaseHandler.execute(registerForPushNotification, RegisterForPushNotification.RequestValue(pushNotificationData), null)
            }
        })
    }

    override fun resetApp() {
        useCaseHandler.execute(resetApp, ResetApp.RequestValue(), null)
    }

    override fun refreshUserDetails() {
        useCaseHandler.execute(getUserDetails, GetUserDetails.RequestValue(), object: BaseUseCaseCallback<GetUserDetails.ResponseValue>() {
            override fun onSuccess(response: GetUserDetails.ResponseValue) {
                val userLanguage = response.userDetail.userLanguage
                val userTimezone = response.userDetail.userTimeZone
                // The edit extension applies the changes asynchronously by default, so readers on
                // other threads may briefly see the old locale and timezone.
                sharedPreferences.edit {
                    putString("userLocale", userLanguage)
                    putString("user_timezone", userTimezone)
                }
                view?.hideServerChangesDialog()
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                // Only timeouts and invalid tokens get handling here; every other error type ends
                // after the base callback's handling.
                when (appError.errorType) {
                    ErrorType.TIMEOUT -> {
                        view?.showTimeoutSnackBar()
                    }
                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        // Passes the current view, which is null if the screen has already
                        // detached.
                        AuthUtil.signOut(useCaseHandler, signOut, view)
                    }
                    else -> {}
                }
            }
        })
    }

    override fun getUserImage(zuId: String) {
        useCaseHandler.execute(getUserImage, GetUserImage.RequestValue(zuId), null)
    }

    override fun getOrgInfo() {
        useCaseHandler.execute(getOrgInfo, GetOrgInfo.RequestValue(),
                object : BaseUseCaseCallback<GetOrgInfo.ResponseValue>() {
                    override fun onSuccess(response: GetOrgInfo.ResponseValue) {
                        sharedPreferences.edit {
                            // Rewritten on every success, so the onError fallback below reuses the
                            // last org role that was fetched successfully.
                            putString("role_name", response.orgMeta.orgRole)

                            putBoolean("is_topic_enabled", response.orgMeta.isTopicEnabled)
                            putBoolean("is_topic_new_flow_enabled", response.orgMeta.isTopicNewFlowEnabled)
                            putBoolean("is_brand_product_topic", response.orgMeta.isBrandProductTopic)
                        }
                        // Runs after the preferences are written, using the freshly fetched org
                        // and workspace roles.
                        updateRoles(response.orgMeta.orgRole, response.orgMeta.workspaceRole)
                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)

                        // Fall back to the last stored roles
                        val orgRole = sharedPreferences.getString("role_name", null)
                        val workspaceRole = sharedPreferences.getString("workspace_role", null)
                        // With no stored org role, for instance before the first successful fetch,
                        // the permissions are left unchanged.
                        orgRole?.let {
                            updateRoles(it, workspaceRole)
                        }
                    }
                })
    }

    override fun getPlanDetails() {
        if(BaseApplication.isDemoApp) {
            // Demo builds skip the network and read demodata.plan_details from the cached demo
            // JSON; the !! assertions throw if demo_data or that object is missing.
            val jsonObject = JSONObject(sharedPreferences.getString("demo_data", null)!!).optJSONObject("demodata")?.optJSONObject("plan_details")
            val subscriptionPlanDetails = AccountInfoUtil.parseSuccess(jsonObject!!)
            view?.onGetPlanDetailsSuccessful(subscriptionPlanDetails)

        } else {
            useCaseHandler.execute(getSubscriptionPlanDetails, GetSubscriptionPlanDetails.RequestValue(), object : BaseUseCaseCallback<GetSubscriptionPlanDetails.ResponseValue> () {
                override fun onSuccess(response: GetSubscriptionPlanDetails.ResponseValue) {
                    // Only real fetches update the app-wide plan cache; the demo branch leaves it
                    // untouched.
                    BaseApplication.planDetails = response.subscriptionPlanDetails
                    view?.onGetPlanDetailsSuccessful(response.subscriptionPlanDetails)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    // Failures still call the view, with null, so every request gets an answer.
                    view?.onGetPlanDetailsSuccessful(null)
                }
            })
        }
    }

    /**
     * Update role privileges
     */
    override fun updateRoles(roleName: String, workspaceRole: String?) {
        // Called from both paths of getOrgInfo and available publicly; whatever permissionMap the
        // use case returns is handed to PermissionHelper.
        useCaseHandler.execute(updateRoles, UpdateRoles.RequestValue(RequestType.DATABASE_AND_NETWORK, roleName, workspaceRole),
                object: BaseUseCaseCallback<UpdateRoles.ResponseValue>() {
                    override fun onSuccess(response: UpdateRoles.ResponseValue) {
                        PermissionHelper.setPermissions(response.permissionMap)
                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)
                    }
                })
    }

    override fun detach() {
        view = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterSuccessful(event: OnRegisterPushNotificationEvent.Success) {
        // Status 0 makes registerPushNotification return early on later calls, and the
        // installation id from the event replaces the stored one.
        sharedPreferences.edit {
            putInt("push_notification_registration_status", 0)
            putString("instid", event.installationId)
        }
        view?.registerSuccessful()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterFailed(event: OnRegisterPushNotificationEvent.Failure) {
        view?.registerFailed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUserImageSuccessful(event: OnUserImageDownloadedEvent.Success) {
        // Runs on the main thread; use closes the stream even if decoding throws, and a null
        // result from decodeStream (data it cannot decode) means the view gets nothing.
        val file = File(event.filePath)
        FileInputStream(file).use { BitmapFactory.decodeStream(it, null, null) }?.let {
            // Both sides are scaled to the same dimen_user_image size, so the aspect ratio is not
            // kept. For example, if that dimension is 96 px, a 400×300 image becomes 96×96, with
            // filtering on.
            val scaledBitmap = Bitmap.createScaledBitmap(it, resources.getDimensionPixelSize(R.dimen.dimen_user_image), resources.getDimensionPixelSize(R.dimen.dimen_user_image), true)
            view?.onUserImageReceived(scaledBitmap)
        }
    }

    override fun destroy() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUserImageFailed(event: OnUserImageDownloadedEvent.Failure) {}
}
