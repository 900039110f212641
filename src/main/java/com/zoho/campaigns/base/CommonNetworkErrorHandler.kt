/*
 * Handles authentication failures in one place. An invalid token launches the sign-out screen as a
 * fresh task, and a flag ensures repeated failures start it only once until onSignOutCompleted
 * resets the flag. checkAndLogout asks the auth provider whether to log the user out or keep them,
 * and reports the second outcome as an error to the caller.
 */
package com.zoho.campaigns.base

import android.content.Intent
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.viewpresenter.settings.SignOutActivity

/**
 * @suppress
 */
object CommonNetworkErrorHandler {

    /**
     * Plain unsynchronised field that stays true until onSignOutCompleted is called.
     */
    private var hasInvalidTokenSignOutStarted = false

    fun handleInvalidToken() {
        if (!hasInvalidTokenSignOutStarted) {
            hasInvalidTokenSignOutStarted = true
            val intent = SignOutActivity.newIntent(BaseApplication.baseApplication)
            // NEW_TASK is required because the activity is started from the application context,
            // and CLEAR_TASK drops the existing back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("is_normal_logout_flow", false)
            BaseApplication.baseApplication.startActivity(intent)
        }
    }

    fun onSignOutCompleted() {
        hasInvalidTokenSignOutStarted = false
    }

    fun checkAndLogout(callBack: AppDataSource.AppCallback) {
        AuthProvider.newInstance(BaseApplication.baseApplication).checkAndLogout(object : CheckAndLogoutCallBack {
            override fun logoutUser() {
                handleInvalidToken()
            }

            override fun retainUser(token: IAMToken?) {
                val appError = AppError(ErrorType.OTHER, "user retained during check and log out")
                AppticsNonFatals.recordException(Exception("user retained during check and log out"))
                appError.errorCode = 1120
                callBack.onDataNotAvailable(appError)
            }
        })
    }
}
