/*
 * Installs itself as the process-wide default uncaught exception handler when constructed, and on
 * a crash runs every registered callback before passing the error to the handler it was given. A
 * mutex makes a crash that arrives while one is being handled return without doing anything.
 */
package com.zoho.apptics.core.exceptions

import android.os.Process
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

class AppticsUncaughtExceptionHandler(private val systemExceptionHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    private val crashCallbacks = ArrayList<AppticsCrashCallback>()
    private val mutex = Mutex()


    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun addCrashListener(listener: AppticsCrashCallback) {
        crashCallbacks.add(listener)
    }

    fun removeCrashListener(listener: AppticsCrashCallback) {
        crashCallbacks.remove(listener)
    }

    override fun uncaughtException(thread: Thread, error: Throwable) {
        runBlocking {
            // Without this check, lock() would suspend a second crash until the first one
            // finished.
            if(mutex.isLocked)
                return@runBlocking
            mutex.lock()
            try {
                crashCallbacks.forEach {
                    it.onAppCrash(thread, error)
                }
                // A missing previous handler, or one that is itself this class, ends in killing
                // the process instead.
                if (systemExceptionHandler != null && systemExceptionHandler !is AppticsUncaughtExceptionHandler) {
                    systemExceptionHandler.uncaughtException(
                        thread,
                        error
                    )
                } else {
                    Process.killProcess(Process.myPid())
                }
            }
            finally {
                mutex.unlock()
            }
        }



    }

}
