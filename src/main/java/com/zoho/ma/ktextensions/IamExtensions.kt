/*
 * IAMOAuth2SDK extensions that turn the current user's token into an authorization header value
 * and wrap logout with callbacks. A successful logout runs the caller's listener, then posts
 * OpenNewMainActivityEvent on the default EventBus.
 */
package com.zoho.ma.ktextensions

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.ma.event.OpenNewMainActivityEvent
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import org.greenrobot.eventbus.EventBus

/**
 * With no current user both error lines are logged, since the first null also falls through to the
 * second check; a found token gets the "Zoho-oauthtoken " prefix.
 */
suspend fun IAMOAuth2SDK.getAccessToken(): String?  {
    return (getCurrentUser()?.let { currentUser ->
        getToken(currentUser)?.token
    } ?: run {
        LogHelper.write(LogType.ERROR, "getOathToken - current user is null")
        null
    })?.let { "Zoho-oauthtoken $it" } ?: run{
        LogHelper.write(LogType.ERROR, "getOauthToken — token is null")
        null
    }
}

internal fun IAMOAuth2SDK.logout(
    successListener:Function0<Unit>,
    failureListener:Function0<Unit>
) {
    logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
        override fun onLogoutSuccess() {
            successListener()
            EventBus.getDefault().post(OpenNewMainActivityEvent())
        }

        override fun onLogoutFailed() {
            // The non-fatal is recorded before the caller's failure listener runs.
            AppticsNonFatals.recordException(Exception("Logout Failed"))
            failureListener()
        }
    })
}
