package com.zoho.apptics.crash

import android.content.Context
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppticsCrashListener(private val context: Context) : AppticsCrashCallback {
    override suspend fun onAppCrash(thread: Thread, throwable: Throwable) {
        withContext(Dispatchers.IO) {
            try {
                try {
                    // JavascriptException crashes are skipped; the class is looked up by name so
                    // apps without React Native still work.
                    if (Class.forName("com.facebook.react.common.JavascriptException").isInstance(throwable)) {
                        return@withContext
                    }
                } catch (e: ClassNotFoundException) {
                    // React Native is not present; handle the crash normally.
                }
                // Any failure while recording returns early, so no sync job is scheduled for an
                // unrecorded crash.
                AppticsCrashTracker.exceptionController.recordCrash(
                    StackTrace.buildException(throwable),
                    // Stored now; sent at once only when instant sync is on.
                    false, false, !AppticsCrashTracker.attemptInstantSync
                )
            } catch (e: Throwable) {
                // Recording failed; skip the sync job.
                return@withContext
            }
            // Reached only after a successful record; errors here are swallowed.
            try {
                AppticsCrashTracker.scheduleDataSyncJob()
            } catch(e: Throwable) {
                // Scheduling failures are ignored while crashing.
            }
        }
    }
}
