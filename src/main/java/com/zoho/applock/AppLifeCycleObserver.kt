/*
 * Tracks whether the observed lifecycle is started through static flags that other code reads, and
 * on every start it arms the app lock and clears a stored back-press marker.
 */
package com.zoho.applock

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifeCycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        isInForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        // Set on every start, so the lock is requested again after each return from background.
        toShowAppLock = true
        isInForeground = true
        // Writes only when the stored value is exactly 1; when the key is absent, the default of
        // -1 leaves it untouched.
        if (AppLockUtil.getInt("BACK_PRESSED", -1) == 1)
            AppLockUtil.put("BACK_PRESSED", 0)
    }

    companion object {
        var isInForeground = false

        @JvmField
        var toShowAppLock = false
    }

}
