package com.zoho.apptics.core

/** The local database, opened once (and encrypted when local data encryption is on). */
interface AppticsDBWrapper {
    suspend fun getInstance(): AppticsDB
}

/** The debug view's periodic sync while the app is in the foreground. */
interface DebugView {
    fun launchSyncTimer()
    fun cancelTimer()
}

/** Live tracking's periodic sync while the app is in the foreground. */
interface LiveTrack {
    fun launchLiveSyncTimer()
    fun cancelLiveTimer()
}

/** Clearing of the stored state: preferences, the database, or both when the data centre changes. */
interface ResetApptics {
    suspend fun clearAllPref()
    suspend fun reset()
    suspend fun resetAll()
    suspend fun resetIfDCSwitched()
}
