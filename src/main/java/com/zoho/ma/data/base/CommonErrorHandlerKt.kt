/*
 * Logs the code, posts a SessionExpiredEvent on the default EventBus and returns
 * InvalidAccessTokenError. CommonErrorHandler calls this for every token-failure code.
 */
@file:JvmName("CommonErrorHandlerKt")

package com.zoho.ma.data.base

import com.zoho.ma.event.SessionExpiredEvent
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import org.greenrobot.eventbus.EventBus

fun getInvalidAccessTokenError(code: String) : Error {
    LogHelper.write(
        LogType.ERROR,
        "Parse Failed — session expired (status $code)"
    )

    EventBus.getDefault().post(SessionExpiredEvent())

    return InvalidAccessTokenError()
}
