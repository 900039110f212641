/*
 * Wraps Android logging and stack-trace printing so that nothing is emitted unless
 * BaseApplication.IS_DEBUG is true.
 */
package com.zoho.campaigns.util

import android.util.Log
import com.zoho.campaigns.BaseApplication

object DebugUtil {
    private const val TAG = "CAMPAIGN_TAG"

    fun logD(message : String?, tag: String = TAG){
        // Null messages are skipped; the tag defaults to CAMPAIGN_TAG.
        if(BaseApplication.IS_DEBUG && message != null) Log.d(tag,message)
    }

    fun logE(message : String?, tag: String = TAG) {
        if(BaseApplication.IS_DEBUG && message != null) Log.e(tag,message)
    }

    fun printException(e: Exception) {
        if (BaseApplication.IS_DEBUG) e.printStackTrace()
    }

    fun printException(e: Throwable) {
        if (BaseApplication.IS_DEBUG) e.printStackTrace()
    }
}
