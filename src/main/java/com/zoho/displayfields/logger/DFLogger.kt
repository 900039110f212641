/*
 * Sends the library's debug, error and info messages to Android's log under fixed tags; public
 * flags on this shared singleton turn debug and info output on.
 */
package com.zoho.displayfields.logger

import android.util.Log

object DFLogger {

    var crashOnErrorLog = false

    var enableDebugger = false

    internal fun debugLog(message: String, e: Throwable? = null){
        if (enableDebugger) Log.d("Display_Field_Debug", message, e)
    }

    internal fun errorLog(message: String, e: Throwable?){
        if (crashOnErrorLog){
            Log.e("Display_Field_Error", message, e)
            // In crash mode a non-null throwable is rethrown after logging.
            e?.let { throw e }
        }else{
            Log.e("Display_Field_Error", message)
        }
    }

    var enableInfo: Boolean = false

    internal fun infoLog(message: String){
        if (enableInfo) Log.i("Display_Field_Info", message)
    }

}
