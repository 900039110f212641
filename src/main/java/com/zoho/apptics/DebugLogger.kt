/*
 * Forwards info, error and debug messages to Android's Log under one tag, but only while
 * AppticsModule.showLogState is true; otherwise each call does nothing.
 */
package com.zoho.apptics

import android.util.Log

import com.zoho.apptics.core.AppticsModule

internal object DebugLogger {

    private const val TAG = "Apptics Debug"

    fun info(message: String) {
        if (AppticsModule.showLogState) {
            Log.i(TAG, message)
        }
    }

    fun error(message: String, throwable: Throwable? = null) {
        if (AppticsModule.showLogState) {
            Log.e(TAG, message, throwable)
        }
    }


    fun debug(message: String?, throwable: Throwable? = null) {
        if (AppticsModule.showLogState) {
            Log.d(TAG, message, throwable)
        }
    }
}
