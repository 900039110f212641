/*
 * Holds one lazily created crash listener and one lifecycle listener, plus a shared launching
 * flag.
 */
package com.zoho.apptics.crash

object AppticsCrashGraph {
    val crashTracker by lazy {
        AppticsCrashListener(AppticsCrashTracker.getContext())
    }
    val activityLifeCycle by lazy {
        AppticsActivityLifeCycle()
    }

    var isLaunching = false
}
