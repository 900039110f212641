package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

object AppticsScreenTracker {

    /**
     * Marks the beginning of a screen.
     * Provide stable and unique names for screens to ensure consistent analytics tracking.
     *
     * @param screenName A unique and stable identifier for the screen being tracked.
     * @return A unique ID (tracing ID) for the event to track the in-screen duration.
     */
    fun inScreen(screenName: String): Long {
        DebugLogger.debug("$screenName screen attached.")
        // The returned id is the only handle for ending this screen, so it must be passed to
        // outScreen.
        return ZAnalyticsGraph.screenTracker.processInScreen(screenName)
    }

    /**
     * Marks the end of a screen.
     * Provide the unique tracing ID of the respective event to ensure correct analytics tracking.
     * @param id A unique tracing ID to mark the event duration of the respective screen.
     */
    fun outScreen(id: Long) {
        ZAnalyticsGraph.screenTracker.processOutScreen(id)
        DebugLogger.debug("$id screen detached")
    }

    /**
     * Marks the beginning of a screen.
     * Provide stable and unique names for screens to ensure consistent analytics tracking.
     * @param screenName A unique and stable identifier for the screen being tracked.
     */
    fun startUniqueScreen(screenName: String) {
        DebugLogger.debug("$screenName screen attached.")
        // The tracing id is discarded here. The screen can only be ended by endUniqueScreen with
        // exactly the same name.
        ZAnalyticsGraph.screenTracker.processInScreen(screenName)
    }

    /**
     * Marks the end of a screen.
     * @param screenName A unique and stable identifier for the screen being tracked .
     */
    fun endUniqueScreen(screenName: String) {
        // This ends the screen by its name rather than by a tracing id, so it pairs only with
        // startUniqueScreen.
        ZAnalyticsGraph.screenTracker.processOutScreen(screenName)
        DebugLogger.debug("$screenName screen detached")
    }
}
