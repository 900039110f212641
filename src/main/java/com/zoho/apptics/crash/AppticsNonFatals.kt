package com.zoho.apptics.crash

import com.zoho.apptics.core.exceptions.PlatformCrashType
import org.json.JSONObject

/**
 * This class contains the functions that collects
 * the non-fatal exceptions
 */
object AppticsNonFatals {
    /**
     * Logs a non-fatal exception
     *
     * @param throwable any class that inherits from throwable
     * @param extraInfo used to send extra information of the throwable like custom keys or logs.
     */
    fun recordException(throwable: Throwable, extraInfo: JSONObject?) {
        // This runs on the caller's thread, unlike the crash recorders, and is stored as a
        // non-fatal rather than a crash.
        AppticsCrashTracker.exceptionController.addNonFatal(
            StackTrace.buildException(
                throwable,
                extraInfo
            )
        )
    }

    /**
     * Logs a non-fatal exception
     *
     * @param throwable any class that inherits from throwable
     */
    fun recordException(throwable: Throwable) {
        // With no extra info, only the throwable itself is recorded.
        recordException(throwable, null)
    }

    /**
     * Logs a non-fatal exception
     *
     * @param issueName an one line description about the crash.
     * @param stackTrace the stack trace of the crash
     */
    fun recordFlutterException(issueName: String, stackTrace: String) {
        // This uses the same builder as recordFlutterCrash, but it goes through addNonFatal, so it
        // carries no crashed or cross-platform flags.
        AppticsCrashTracker.exceptionController.addNonFatal(
            StackTrace.buildException(
                issueName,
                stackTrace,
                PlatformCrashType.FLUTTER_CRASH
            )
        )
    }


    /**
     * Logs a non-fatal exception
     *
     * @param issueName an one line description about the crash.
     * @param stackTrace the stack trace of the crash
     */
    fun recordJsException(issueName: String, stackTrace: String) {
        // This mirrors recordFlutterException, with the JS crash type.
        AppticsCrashTracker.exceptionController.addNonFatal(
            StackTrace.buildException(
                issueName,
                stackTrace,
                PlatformCrashType.JS_CRASH
            )
        )
    }
}
