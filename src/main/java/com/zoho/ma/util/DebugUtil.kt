/*
 * Sends log messages and stack traces to Android's log only while BaseApplication.IS_DEBUG is
 * true; otherwise every call does nothing, and null messages are always dropped.
 */
package com.zoho.ma.util

import android.util.Log
import com.zoho.ma.BaseApplication

object DebugUtil {
    private const val TAG = "CAMPAIGN_TAG"

    fun logD(message: String?, tag: String = TAG) {
        if (BaseApplication.IS_DEBUG && message != null) {
            Log.d(tag, message)
        }
    }

    fun logE(message: String?, tag: String = TAG) {
        if (BaseApplication.IS_DEBUG && message != null) {
            Log.e(tag, message)
        }
    }

    fun printException(e: Exception) {
        if (BaseApplication.IS_DEBUG) {
            e.printStackTrace()
        }
    }

    /**
     * Accepts any Throwable, such as an Error; Exception arguments bind to the more specific
     * overload above instead.
     */
    fun printException(e: Throwable) {
        if (BaseApplication.IS_DEBUG) {
            e.printStackTrace()
        }
    }
}
