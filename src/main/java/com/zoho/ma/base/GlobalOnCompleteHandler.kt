/*
 * Central handling of two account-level API failures for completion callbacks. Results arrive
 * through onComplete; when a failure carries an invalid access token error or an inactive user
 * error, the handler logs it and posts a matching event on the default EventBus for subscribers to
 * act on. Successes and every other error are ignored here. onResult is an empty default that
 * subclasses override.
 */
package com.zoho.ma.base

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.event.InactiveUserEvent
import com.zoho.ma.event.SessionExpiredEvent
import com.zoho.ma.kmp.base.InActiveUserError
import com.zoho.ma.kmp.base.InvalidAccessTokenError
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import org.greenrobot.eventbus.EventBus

abstract class GlobalOnCompleteHandler<T> : OnCompleteListener<T>, OnCompleteHandler<T> {

    // Posts a session-expired or inactive-user event when the result is a matching failure.
    override suspend fun onComplete(result: ApiResult<T, ZMAError>) {
        // A subclass that overrides onComplete keeps this handling only if it calls super.
        if (result is ApiFailure) {
            val error: ZMAError = result.value
            if (error is InvalidAccessTokenError) {
                LogHelper.write(LogType.ERROR, "handling session expiration - showing dialog")
                handleSessionExpired()
            } else if (error is InActiveUserError) {
                LogHelper.write(LogType.ERROR, "handling inactive user - showing dialog")
                handleInactiveUser()
            }
        }
    }

    private fun handleSessionExpired() {
        EventBus.getDefault().post(SessionExpiredEvent())
    }

    private fun handleInactiveUser() {
        EventBus.getDefault().post(InactiveUserEvent())
    }

    override fun onResult(result: T) {
    }
}
