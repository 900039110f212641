/*
 * Passes the tag and message straight to android.util.Log at debug, info or error level, with no
 * filtering here.
 */
package com.drararex.core.utils

import android.util.Log

/**
 * Log output of the chart engine.
 */
object Logger {
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun info(tag: String, message: String) { Log.i(tag, message) }
    @JvmStatic fun error(tag: String, message: String) { Log.e(tag, message) }
}
