/*
 * Tracks open screens and turns each finished visit into a Screen engagement. A screen is entered
 * by timestamp key or by name, and the two kinds are held in separate maps. inScreen fills the
 * entry data, and recordOut fills the exit data before the screen is passed to AppticsAnalytics
 * and removed. With automatic out-screen tracking on, every open screen is closed before a new one
 * is entered.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AnalyticsModuleImpl
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import java.util.concurrent.ConcurrentHashMap

internal class ScreenTracker {
    /**
     * Keyed by the entry timestamp, so a second entry made at the same timestamp replaces the
     * first.
     */
    private val foregroundScreens = ConcurrentHashMap<Long, Screen>()
    /**
     * Keyed by screen name, so re-entering an open name replaces its pending entry unless
     * automatic tracking has already closed it.
     */
    private val stringBasedForegroundScreens = ConcurrentHashMap<String, Screen>()

    /**
     * This is the name of the most recently entered screen, which EventTracker reads; leaving a
     * screen does not clear it.
     */
    var currentScreen = ""
        private set

    private fun inScreen(screenName : String, startTimeStamp : Long):Screen {
        return Screen(screenName).apply {
            this.startTime = startTimeStamp
            val context = AnalyticsModuleImpl.getContext()
            this.serviceProvider = AppticsModule.serviceProvider
            this.orientation = AppticsModule.orientation.value
            this.batteryIn = AppticsModule.batteryLevel
            this.edge = AppticsModule.edgeStatus
            this.networkStatus = AppticsModule.networkStatus
        }
    }

    private fun recordOut(screen: Screen, endTimeStamp: Long){
        screen.apply {
            this.endTime = endTimeStamp
            this.sessionStartTime = AppticsModule.sessionStartTime
            val context = AnalyticsModuleImpl.getContext()
            this.batteryOut = AppticsModule.batteryLevel
        }
    }

    fun endForegroundScreens(){
        try {
            // Entries can be removed inside this loop because ConcurrentHashMap key enumerations
            // are weakly consistent and do not throw on concurrent changes.
            val foregroundScreensIterator = foregroundScreens.keys()
            while (foregroundScreensIterator.hasMoreElements()){
                val key = foregroundScreensIterator.nextElement()
                processOutScreen(key)
            }
        }catch (exception: Exception){
            DebugLogger.error("Exception on ending screens automatically", exception)
        }

        // This runs in its own try block, so a failure while closing timestamp-keyed screens still
        // lets the name-keyed screens be closed.
        try {

            val stringBasedForegroundScreensIterator = stringBasedForegroundScreens.keys()
            while (stringBasedForegroundScreensIterator.hasMoreElements()){
                val key = stringBasedForegroundScreensIterator.nextElement()
                processOutScreen(key)
            }
        }catch (exception: Exception){
            DebugLogger.error("Exception on ending screens automatically", exception)
        }

    }

    fun processInScreen(screenName: String): Long {

        if (AppticsAnalytics.automaticOutScreenTracking){
            DebugLogger.debug("Automatically ending foreground screens")
            // This runs before the new entry is added, so the screen being entered is not closed
            // along with the others.
            endForegroundScreens()
        }

        val key = getCurrentTime()
        foregroundScreens[key] = inScreen(screenName, key)
        currentScreen = screenName
        // The caller must pass this key back to processOutScreen(Long) to close the visit.
        return key
    }

    fun processInScreenAsString(screenName: String) {
        if (AppticsAnalytics.automaticOutScreenTracking){
            DebugLogger.debug("Automatically ending foreground screens")
            endForegroundScreens()
        }

        val key = getCurrentTime()
        stringBasedForegroundScreens[screenName] = inScreen(screenName, key)
        currentScreen = screenName
    }

    fun processOutScreen(screenName : String){
        try {
            stringBasedForegroundScreens[screenName]?.let { screen ->
                recordOut(screen, getCurrentTime())
                AppticsAnalytics.addEngagementData(screen)
            }
            // The entry is removed even when none was found, so repeated out calls for the same
            // name do nothing further.
            stringBasedForegroundScreens.remove(screenName)
        }catch (exception : Exception){
            DebugLogger.error("Exception on processing out screen", exception)
        }

    }

    fun processOutScreen(startTimeStamp : Long){
        try {
            foregroundScreens[startTimeStamp]?.let { screen ->
                recordOut(screen, getCurrentTime())
                AppticsAnalytics.addEngagementData(screen)
            }
            foregroundScreens.remove(startTimeStamp)
        }catch (exception : Exception){
            DebugLogger.error("Exception on processing out screen", exception)
        }
    }


}
