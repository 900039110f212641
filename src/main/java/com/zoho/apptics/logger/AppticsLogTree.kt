package com.zoho.apptics.logger

import android.util.Log
import timber.log.Timber

internal class AppticsLogTree : Timber.Tree() {

    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Other priorities, such as Log.ASSERT, are silently ignored. A null tag is sent as "".
        when(priority){
            Log.DEBUG -> AppticsLogger.d(tag= tag?:"", message = message, t = t)
            Log.INFO  -> AppticsLogger.i(tag = tag?:"", message = message, t = t)
            Log.WARN  -> AppticsLogger.w(tag = tag?:"", message = message, t = t)
            Log.ERROR -> AppticsLogger.e(tag = tag?:"", message = message, t = t)
            Log.VERBOSE -> AppticsLogger.v(tag = tag?:"", message = message, t = t)
        }
    }


}
