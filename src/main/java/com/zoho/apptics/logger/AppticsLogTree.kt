/*
 * Timber tree that forwards each log call to the AppticsLogger method matching its Android
 * priority, replacing a null tag with an empty string; other priorities, such as ASSERT, are
 * ignored.
 */
package com.zoho.apptics.logger

import android.util.Log
import timber.log.Timber

internal class AppticsLogTree : Timber.Tree() {

    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when(priority){
            Log.DEBUG -> AppticsLogger.d(tag ?: "", message, t)
            Log.INFO  -> AppticsLogger.i(tag ?: "", message, t)
            Log.WARN  -> AppticsLogger.w(tag ?: "", message, t)
            Log.ERROR -> AppticsLogger.e(tag ?: "", message, t)
            Log.VERBOSE -> AppticsLogger.v(tag ?: "", message, t)
        }
    }


}
