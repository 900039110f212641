/*
 * Builds a Session from AppticsModule values when a session starts. On end it completes the
 * session, passes it to AppticsAnalytics and stores its start time under "lastOpened".
 * isFirstOpened reads that key back to flag the first session of a calendar day. endSession does
 * nothing but clear unless startSession ran first.
 */
package com.zoho.apptics.analytics.internal.session

import android.content.SharedPreferences
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class SessionTracker(
    private val preferences: SharedPreferences
) {
    var currentSession: Session? = null
        private set

    /**
     * Compares calendar days in the module's time zone. A last start at 23:50 and now 00:10 the
     * next day give different yyyyMMdd strings, so the result is true. No stored value counts as
     * first; an unknown zone counts as not first.
     */
    private fun isFirstOpened(): Boolean {
        val lastOpened = preferences.getLong("lastOpened", 0L)
        if(lastOpened == 0L){
            return true
        }
        val todayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val lastTrackedFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val timezone = AppticsModule.timeZoneString

        return if(timezone == null){
            false
        } else{
            val tzTimeZone = TimeZone.getTimeZone(timezone)
            todayFormat.timeZone = tzTimeZone
            lastTrackedFormat.timeZone = tzTimeZone
            val today = todayFormat.format(Date(System.currentTimeMillis()))
            val lastTracked = lastTrackedFormat.format(Date(lastOpened))
            today != lastTracked
        }
    }

    fun startSession() {
        val startTime = AppticsModule.sessionStartTime

        // A zero start time means the module has no running session, so nothing is tracked.
        if(startTime == 0L){
            return
        }

        val currentSession = Session(startTime, AppticsModule.batteryLevel)
            .apply {
                ram = AppticsModule.totalRAM
                serviceProvider = AppticsModule.serviceProvider
                orientation = AppticsModule.orientation.value
                edge = AppticsModule.edgeStatus
                networkStatus = AppticsModule.networkStatus
                rom = AppticsModule.ROM
            }
        this.currentSession = currentSession
    }

    fun endSession() {
        if(currentSession != null){
            currentSession?.endTime = getCurrentTime()
            // Must run before "lastOpened" is overwritten below, because isFirstOpened compares
            // against the previous session's start.
            currentSession?.isFirstSession = isFirstOpened()
            currentSession?.batteryOut = AppticsModule.batteryLevel

            currentSession?.let {
                AppticsAnalytics.addEngagementData(it)

                preferences
                    .edit()
                    .putLong("lastOpened", it.startTime)
                    .apply()
            }
        }
        // Cleared in every case, so a second endSession call cannot submit the same session again.
        currentSession = null
    }
}
