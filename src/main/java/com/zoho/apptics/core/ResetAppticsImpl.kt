/*
 * Clears stored Apptics state at three levels. reset wipes the device, user and JWT rows. resetAll
 * clears every preference store and every table. resetIfDCSwitched also wipes everything, but it
 * first saves a few preference values and writes them back afterwards, along with the current base
 * URL. All work runs on Dispatchers.IO, and database work goes through safeDbCall.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.room.withTransaction
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.Apptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResetAppticsImpl(
    private val context: Context,
    private val appticsDBWrapper: AppticsDBWrapper,
    private val preference: SharedPreferences
) : ResetApptics {


    /**
     * Clears the core preferences first, then each registered module's own preference store.
     */
    override suspend fun clearAllPref() {
        withContext(Dispatchers.IO) {
            preference.edit {
                clear()
            }
            AppticsModule.modulesRegistry.forEach {
                it.getPreference().edit { clear() }
            }
        }
    }

    override suspend fun reset() {
        withContext(Dispatchers.IO) {
            safeDbCall(appticsDBWrapper) {
                // The transaction makes the device, user and JWT clears commit together, so a
                // failure leaves none of them half done.
                withTransaction {
                    deviceDao.resetDevices()
                    userDao.resetUsers()
                    jwtDao.clear()
                }
            }
            DebugLogger.debug("ResetApptics: Reset completed")
        }
    }

    override suspend fun resetAll() {
        withContext(Dispatchers.IO) {
            this@ResetAppticsImpl.clearAllPref()
            safeDbCall(appticsDBWrapper) {
                // Unlike reset, this drops rows from every table, not just device, user and JWT
                // data.
                clearAllTables()
            }
        }
    }

    override suspend fun resetIfDCSwitched() {
        DebugLogger.debug("ResetApptics: resetIfDCSwitched called")
        withContext(Dispatchers.IO) {
            DebugLogger.debug("ResetApptics: Call to reset")
            // Values kept across the reset and written back after clearing all preferences
            val key = preference.getString("randomId", null)
            val authKey = preference.getString("key", null)
            val deviceTrackingStatus =
                preference.getInt("deviceTrackingStatus", 4)
            // The values read above are already held in locals, so clearing everything here does
            // not lose them.
            this@ResetAppticsImpl.clearAllPref()
            preference.edit {
                if (key != null) putString("randomId", key)
                if (authKey != null) putString("key", authKey)
                // Tracking status is restored only when retainUserPreferenceOnReset is set;
                // otherwise it stays cleared and later reads get their default.
                if (Apptics.retainUserPreferenceOnReset) {
                    putInt("deviceTrackingStatus", deviceTrackingStatus)
                }
                // Stores the base URL in effect now under base_dc once the wipe is done.
                putString("base_dc", context.getBaseUrl())
            }
            safeDbCall(appticsDBWrapper) {
                clearAllTables()
            }
            DebugLogger.debug("ResetApptics: Reset done")
        }
    }

}
